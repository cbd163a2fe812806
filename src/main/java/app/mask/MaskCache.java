/*
 * Lookups check memory first, then MaskUtils.getMask, then MaskSyncFetcher. Entries are keyed by
 * mask id. NOT_FOUND profiles are cached and returned like any other; the callers in AppConfig
 * turn them into null.
 */
package app.mask;

import android.content.Context;

/**
 * Static front for the MaskMemoryCache memory cache, plus the lookup chain used by AppConfig.
 */
public class MaskCache {
    /**
     * Returns the mask details held in the memory cache, or null.
     *
     * @param mask         mask to look up
     */
    public static SenderProfile getCachedBrand(String mask) {
        SenderProfile brandDetails = MaskMemoryCache.getInstance().get(mask);

        Logger.log("yp_cache", "size of the cache: " + MaskMemoryCache.getInstance().size());
        if (brandDetails != null) {
            return brandDetails;
        }

        Logger.log("yp", "Return null from memory cache..");
        return null;
    }


    /**
     * Updates local cache with the given MaskDetails object
     */
    public static void putBrand(SenderProfile brandDetails) {
        if (brandDetails != null) {
            MaskMemoryCache.getInstance().put(brandDetails.getMaskId(), brandDetails);
        }
    }

    /**
     * Adds details when nothing is cached under its mask id, or replaces a cached entry that lacks
     * a bitmap with one that has a bitmap. An entry that already has a bitmap is never replaced
     * here. A null argument throws NullPointerException at getMaskId.
     */
    public static void cacheIfAbsent(SenderProfile details) {
        SenderProfile brandDetails = getCachedBrand(details.getMaskId());
        if (brandDetails == null) {
            MaskMemoryCache.getInstance().put(details.getMaskId(), details);
        } else if (brandDetails.getBitmap() == null && details.getBitmap() != null) {
            MaskMemoryCache.getInstance().put(details.getMaskId(), details);
        }
    }

    /**
     * A memory hit with a bitmap comes back as is. A hit without a bitmap starts loadBitmap and is
     * returned with its bitmap still absent. On a miss, a MaskUtils.getMask result is cached, gets
     * a bitmap load unless it is NOT_FOUND, and is returned. Otherwise the MaskSyncFetcher result
     * is returned without being cached here.
     */
    public static SenderProfile getBrandDetails(Context context, String mask, CropShape cropShape, FetchCallback callback) {
        SenderProfile details = MaskMemoryCache.getInstance().get(mask);

        if (details == null) {
            details = MaskUtils.getMask(mask);
            if (details != null) {
                Logger.log("yp", "Mask details retrieved from db for mask :" + mask + "  is : " + details.getMaskId());
                cacheIfAbsent(details);
                if (!"NOT_FOUND".equals(details.getDisplayName())) {
                    MaskUtils.loadBitmap(context, details, cropShape, callback, false, true);
                }
                return details;
            } else {
                details = new MaskSyncFetcher(context, mask, cropShape, callback, false).fetch();
                return details;
            }

        } else {
            if ("NOT_FOUND".equals(details.getDisplayName())) {
                Logger.log("yp", "fuzzy mask details found for mask " + mask + " returning not found");
                return details;
            } else if (details.getBitmap() == null) {
                MaskUtils.loadBitmap(context, details, cropShape, callback, false, true);
                return details;
            }
        }
        return details;
    }
}
