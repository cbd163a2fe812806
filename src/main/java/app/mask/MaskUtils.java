/*
 * Keeps sender mask profiles and their images available. Profiles go into MaskCache in memory and
 * into MaskRepository for persistence. Images are loaded through Glide at the AppConfig size, set
 * on the profile and re-cached. refreshIfExpired compares a profile's age with a configured
 * interval and starts a MaskDetailsFetcher once it is exceeded. loadBitmap and loadBitmapSync
 * block on Glide's result, so they must run off the main thread.
 */
package app.mask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MaskUtils {

    /**
     * Caches the profile in memory at once, then saves it to the repository as a one-element list
     * on a background AsyncTask; a null profile is ignored.
     */
    public static void cacheMask(final SenderProfile brandDetails) {
        if (brandDetails != null) {
            MaskCache.putBrand(brandDetails);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    List<SenderProfile> brandDetailsList = new ArrayList<>();
                    brandDetailsList.add(brandDetails);
                    MaskRepository mgr=MaskRepository.getInstance();
                    mgr.saveMasks(brandDetailsList);
                    return null;

                }
            }.execute();
        }

    }


    /**
     * Returns only the final byte of the 16-byte MD5 digest of the value's UTF-8 bytes, a signed
     * value from -128 to 127; a null value throws NullPointerException at getBytes.
     */
    public static byte md5LastByte(String value) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] bytesOfMessage = value.getBytes("UTF-8");
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(bytesOfMessage);
        return digest[digest.length - 1];
    }

    /**
     * Returns the repository's stored profile or null; the log statement performs a separate
     * lookup of its own.
     */
    public static SenderProfile getMask(String maskName) {
        MaskRepository repository = MaskRepository.getInstance();
        Logger.log("yp", "Query mask  : " + maskName + " with output as :" + repository.getMaskDetails(maskName));
        SenderProfile details = repository.getMaskDetails(maskName);
        if (details == null) {
            Logger.log("yp", "mask details null for :" + maskName);
        }
        return details;
    }

    /**
     * Only the first dash counts: in "AD-HDFCBK" it sits at index 2, so position 3 gives "HDFCBK",
     * while "ABC-" keeps its dash since position 4 equals the length. Without a dash, "ABHDFCBK"
     * becomes "HDFCBK", but "12345678" and "HDFC" come back unchanged.
     */
    public static String stripPrefix(String string) {
        // drops everything up to the first dash, or two leading letters of a long name
        if (isVodafone(string)) return string;
        String stripped = string;
        int position = 2;
        if (stripped.contains("-")) {
            position = stripped.indexOf('-') + 1;
            if (position < stripped.length()) {
                stripped = stripped.substring(position);
            }
        } else if (stripped.length() >= 8) {
            if (!Character.isDigit(stripped.charAt(0)) && !Character.isDigit(stripped.charAt(1))) {
                stripped = stripped.substring(position);
            }

        }

        return stripped;
    }


    /**
     * Matches only the lowercase, capitalized and all-caps spellings.
     */
    private static boolean isVodafone(String name) {
        if (name.contains("vodafone") || name.contains("Vodafone") || name.contains("VODAFONE")) {
            return true;
        }
        return false;
    }


    /**
     * Returns true when the profile is expired, even if creating or starting the fetcher throws,
     * since that exception is only logged; details must not be null.
     */
    public static boolean refreshIfExpired(Context context, SenderProfile details, CropShape cropShape, FetchCallback callbacks, boolean notifyListener) {
        Logger.log("yp", "checking for update required in brand details...");
        long expiryTime = 0L;
        if (AppConfig.getInstance().getConfig() != null) {
            expiryTime = AppConfig.getInstance().getConfig().getBrandDetailsExpiryInterval();
            Logger.log("yp", "expiry from PC is :" + expiryTime);
        }
        // Both a missing config and an interval of 0 land here; 30L makes the product long
        // arithmetic, giving 2,592,000,000 ms.
        if (expiryTime == 0) {
            // default interval when the config gives none: 30 days
            expiryTime = 30L * 24 * 60 * 60 * 1000;
        }

        Logger.log("yp", "Chk timimg :  Last updated - " + details.getLastUpdated()
                + " Current time:" + System.currentTimeMillis() + " diff :" + (System.currentTimeMillis() - details.getLastUpdated()) + "  set interval :" + expiryTime);

        // The comparison is strict, so a profile exactly one interval old still counts as fresh.
        if (((System.currentTimeMillis() - details.getLastUpdated()) > expiryTime)) {
            Logger.log("yp", "EXPIRED Brand details for : " + details);

            try {
                // Both branches start the same fetch with the same flags; the listener only logs
                // the returned mask id and display name.
                if (notifyListener) {
                    new MaskDetailsFetcher(context, details.getMaskId(), cropShape, callbacks,
                            new MaskDetailsListener() {
                                @Override
                                public void maskDetailsFetched(SenderProfile maskDetails) {
                                    Logger.log("yp", "On expiry... update returned for mask : " + maskDetails.getMaskId() + "  with display obtained as :" + maskDetails.getDisplayName());
                                }
                            }, true, true, false).execute();
                } else {
                    new MaskDetailsFetcher(context, details.getMaskId(), cropShape, callbacks, null, true, true, false).execute();
                }
            } catch (Exception ex) {
                Log.e("yp", "Mask details landed in exception : " + ex.getMessage());
                ex.printStackTrace();
            }

            return true;
        } else {
            Logger.log("yp", "Mask details not expired....");
        }
        return false;
    }

    /**
     * Returns null only for null details; otherwise returns the same profile, carrying a new
     * bitmap only when a load produced one of at least one byte.
     */
    public static SenderProfile loadBitmap(Context context, SenderProfile details, CropShape cropShape, FetchCallback callback, boolean isUpdate, boolean fetchFromSourceCache) {
        RequestOptions requestOptions = new RequestOptions()
                .override(AppConfig.getInstance().getWidth(), AppConfig.getInstance().getHeight());

        if (cropShape.equals(CropShape.CIRCULAR)) {
            requestOptions.circleCrop();
        }

        if (details == null) {
            Logger.log("yp", "Mask details is null");
            return null;
        }

        try {

            // The first attempt reads only Glide's caches; on ExecutionException or interruption
            // the cache-only flag is cleared and loadBitmapSync retries from the source, storing
            // its own result.
            if (fetchFromSourceCache) {
                Logger.log("yp", "fetching image from glide cache for mask: " + details.getMaskId());
                requestOptions.onlyRetrieveFromCache(true);
                Bitmap bm = null;

                try {
                    bm = Glide.with(context)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .load(details.getUrl().trim())
                            .apply(requestOptions)
                            .into(AppConfig.getInstance().getWidth(), AppConfig.getInstance().getHeight())
                            .get();

                } catch (ExecutionException ce) {
                    Logger.log("yp", "ConcurrentException in getBitmapFromGlideWithTransformationSync: " + ce.getMessage());
                    requestOptions.onlyRetrieveFromCache(false);
                    loadBitmapSync(context, details, requestOptions);

                } catch (InterruptedException ex) {
                    Logger.log("yp", "Interrupted in getBitmapFromGlideWithTransformationSync: " + ex.getMessage());
                    requestOptions.onlyRetrieveFromCache(false);
                    loadBitmapSync(context, details, requestOptions);
                }

                if (bm != null && bm.getByteCount() >= 1) {
                    details.setBitmap(bm);
                    MaskCache.putBrand(details);
                }
            } else {
                // isUpdate only changes the log message; both paths use the same options.
                if (!isUpdate) {
                    Logger.log("yp", "fetching image from disk cache for mask: " + details.getMaskId());
                } else {
                    Logger.log("yp", "fetching image from server for mask: " + details.getMaskId());
                }
                loadBitmapSync(context, details, requestOptions);
            }

        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException triggers one more plain load; anything that escapes it
            // is logged and swallowed.
            try {
                ex.printStackTrace();
                Logger.log("yp", "IllegalArgumentException in getBitmapFromGlideWithTransformationSync: " + ex.getMessage());
                loadBitmapSync(context, details, requestOptions);

            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("yp", "Exception in getBitmapFromGlideWithTransformationSync while fetching from glide source: " + ex.getMessage());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.log("yp", "Exception in getBitmapFromGlideWithTransformationSync: " + ex.getMessage());
        }

        return details;
    }

    /**
     * Blocks until Glide returns a bitmap, keeping source data on disk via DiskCacheStrategy.DATA;
     * failures are logged and leave details untouched.
     */
    public static void loadBitmapSync(Context context, SenderProfile details, RequestOptions requestOptions) {
        Bitmap bm = null;
        try {

            bm = Glide.with(context)
                    .asBitmap()
                    .load(details.getUrl().trim())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(requestOptions)
                    .into(AppConfig.getInstance().getWidth(), AppConfig.getInstance().getHeight())
                    .get();

        } catch (Exception e) {
            Logger.log("yp", "Exception in getBitmapFromGlideWithTransformationSync : " + e.getMessage());
        }

        if (bm != null && bm.getByteCount() >= 1) {
            details.setBitmap(bm);
            MaskCache.putBrand(details);
        }
    }
}
