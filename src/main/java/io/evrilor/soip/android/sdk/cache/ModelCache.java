/*
 * Loads ModelInfo records from model_info.json under Global.fileDir into a map keyed by name and
 * answers lookups by name. getInstance creates the shared object, using double-checked locking,
 * but does not load anything. init must run first, because before that modelMap is null and
 * getModel throws NullPointerException.
 */
package io.evrilor.soip.android.sdk.cache;

import com.fasterxml.jackson.core.type.TypeReference;

import io.evrilor.soip.android.sdk.impl.Global;
import io.evrilor.soip.android.sdk.models.ModelInfo;
import io.evrilor.soip.android.sdk.util.FileUtil;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelCache {

    public static ModelCache modelCache;
    private Map<String, ModelInfo> modelMap;

    private ModelCache() {

    }

    public static ModelCache getInstance() {

        if (modelCache == null) {
            synchronized (ModelCache.class) {
                if (modelCache == null) {
                    modelCache = new ModelCache();
                }
            }
        }

        return modelCache;
    }

    public ModelInfo getModel(String name) {
        return modelMap.get(name);
    }

    /**
     * Replaces the map with an empty one on each call before reading. A missing file, where
     * readFileData returns null, or a parse failure leaves it empty. When several records share a
     * name, the last one wins.
     */
    public void init() {
        modelMap = new HashMap<>();
        try {
            byte[] data = FileUtil.readFileData(Global.fileDir + "model_info.json");

            if (data != null) {

                List<ModelInfo> list = Global.mapper.readValue(data, new TypeReference<List<ModelInfo>>() {
                });
                for (ModelInfo modelInfo : list) {
                    modelMap.put(modelInfo.getName(), modelInfo);
                }
            }

        } catch (Exception ex) {
            LogUtility.printStackTrace(ex);
        }
    }
}
