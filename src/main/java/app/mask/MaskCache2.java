package app.mask;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process's memory cache of mask details, keyed by mask.
 */
public class MaskCache2 {
    private static MaskCache2 instance;
    private final ConcurrentHashMap<String, SenderProfile> masks = new ConcurrentHashMap<>();

    public static synchronized MaskCache2 getInstance() {
        if (instance == null) {
            instance = new MaskCache2();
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
