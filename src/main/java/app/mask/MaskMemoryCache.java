package app.mask;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process's memory cache of mask details, keyed by mask.
 */
public class MaskMemoryCache {
    private static MaskMemoryCache instance;
    private final ConcurrentHashMap<String, SenderProfile> masks = new ConcurrentHashMap<>();

    public static synchronized MaskMemoryCache getInstance() {
        if (instance == null) {
            instance = new MaskMemoryCache();
        }
        return instance;
    }

    public SenderProfile get(String mask) {
        return masks.get(mask);
    }

    public void put(String mask, SenderProfile details) {
        masks.put(mask, details);
    }

    public int size() {
        return masks.size();
    }
}
