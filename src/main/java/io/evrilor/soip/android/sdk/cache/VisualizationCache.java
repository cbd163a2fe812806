package io.evrilor.soip.android.sdk.cache;

import android.content.Context;
import android.widget.FrameLayout;

import io.evrilor.soip.android.sdk.models.StyleModel;
import io.evrilor.soip.android.sdk.visualization.MessageStyleSheet;
import io.evrilor.soip.android.sdk.visualization.VisualizationUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton holding, per mss id, what the card renderer built for that template: the parsed rows,
 * the parent view and the keywords of its rows. resetDataForMssID drops them when the template
 * changes. It also holds the app's card styles by name.
 */
public class VisualizationCache {

    private static VisualizationCache instance;
    private final Map<String, FrameLayout> mssParentViewMap = new HashMap<>();
    private final Map<String, Map<Integer, String>> mssKeywordsMap = new HashMap<>();
    private final Map<String, List<MessageStyleSheet>> mssObjectMap = new HashMap<>();
    private final Map<String, StyleModel> styleCache = new HashMap<>();

    private VisualizationCache() {
    }

    public static synchronized VisualizationCache getInstance() {
        if (instance == null) {
            instance = new VisualizationCache();
        }
        return instance;
    }

    public FrameLayout getMssParentView(String mssId) {
        return mssParentViewMap.get(mssId);
    }

    public void setMssParentView(String mssId, FrameLayout parentView) {
        mssParentViewMap.put(mssId, parentView);
    }

    public Map<Integer, String> getMSSKeywordsByMssId(String mssId) {
        return mssKeywordsMap.get(mssId);
    }

    public void setMssMapKeywords(String mssId, Map<Integer, String> keywords) {
        mssKeywordsMap.put(mssId, keywords);
    }

    public List<MessageStyleSheet> getMssObjectByMssId(String mssId) {
        return mssObjectMap.get(mssId);
    }

    public void setMSSObjectForMssId(String mssId, List<MessageStyleSheet> messageStyleSheets) {
        mssObjectMap.put(mssId, messageStyleSheets);
    }

    public StyleModel getStyleFromName(String styleName) {
        return styleCache.get(styleName);
    }

    /**
     * Once: reads every app style that the reference JSON names.
     */
    public void buildStyleCache(Context context, JSONObject reference) {
        if (!styleCache.isEmpty()) {
            return;
        }
        for (Iterator<String> keys = reference.keys(); keys.hasNext(); ) {
            String name = reference.optString(keys.next());
            StyleModel style = VisualizationUtils.getStyleModelFromStyleName(context, name);
            if (style != null) {
                styleCache.put(name, style);
            }
        }
    }

    /**
     * Forgets everything built for this mss id, so the next render builds it again from the
     * current template.
     */
    public void resetDataForMssID(String mssId) {
        mssParentViewMap.remove(mssId);
        mssKeywordsMap.remove(mssId);
        mssObjectMap.remove(mssId);
    }
}
