package io.evrilor.soip.android.sdk.cache;

import io.evrilor.soip.android.sdk.ontology.EntityModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The entity models loaded so far, by name.
 */
public class EntityModelCache {

    private static EntityModelCache instance;
    private final Map<String, EntityModel> models = new HashMap<>();

    public static synchronized EntityModelCache getInstance() {
        if (instance == null) {
            instance = new EntityModelCache();
        }
        return instance;
    }

    public synchronized EntityModel get(String name) {
        return models.get(name);
    }

    public synchronized void put(String name, EntityModel model) {
        models.put(name, model);
    }

    public synchronized void clear() {
        models.clear();
    }
}
