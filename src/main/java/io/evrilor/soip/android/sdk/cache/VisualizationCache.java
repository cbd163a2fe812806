package io.evrilor.soip.android.sdk.cache;

import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding, per mss id, what the card renderer built for that template: the parent view
 * and the keywords of its rows. resetDataForMssID drops them when the template changes.
 */
public class VisualizationCache {

    private static VisualizationCache instance;
    private final Map<String, FrameLayout> mssParentViewMap = new HashMap<>();
    private final Map<String, Map<Integer, String>> mssKeywordsMap = new HashMap<>();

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

    /**
     * Forgets everything built for this mss id, so the next render builds it again from the
     * current template.
     */
    public void resetDataForMssID(String mssId) {
        mssParentViewMap.remove(mssId);
        mssKeywordsMap.remove(mssId);
    }
}
