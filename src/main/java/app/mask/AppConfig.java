/*
 * Holds the SDK settings in one process-wide AppConfig and answers mask lookups in three ways: a
 * blocking call with a timeout, an asynchronous call that reports to a MaskDetailsListener, and a
 * call without a timeout that stays in memory while bulk work is under way. setContext and the
 * cache sizes must be set before init, because init reads them to build the database manager and
 * Glide's caches. Every lookup strips the mask's prefix and tries the MaskCache memory cache
 * before slower sources. The static currentMaskTask, bulkGlideTask and lastBulkStartTime carry
 * state from the asynchronous path to the memory-only path. A profile whose display name is
 * NOT_FOUND marks a known miss, and both getMask lookups return null for it.
 */
package app.mask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public class AppConfig implements Sdk {
    private long memoryCacheSize;
    private long diskCacheSize;
    private int retryCount;
    private int threadCount;
    private int width;
    private int height;
    private SdkRequest config;
    private Context context;
    private ResultListener eventCallback;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object
     * to another thread.
     */
    private static volatile AppConfig instance;
    /**
     * Created once by init and shared by every AppConfig call. With one thread and an unbounded
     * queue, the MaskDetailsFetcher tasks that fetchMask submits run one at a time, in submission
     * order.
     */
    private static ThreadPoolExecutor executor;
    /**
     * Set to the latest GlideBitmapTask started by fetchMask. The timeout-free getMask reads its
     * trackTime flag and status to decide whether to stay in memory.
     */
    public static GlideBitmapTask bulkGlideTask = null;
    /**
     * Millisecond timestamp that this file only reads. While it is 0, the difference from
     * currentTimeMillis is far above 10000, so the time window in the timeout-free getMask never
     * applies.
     */
    public static long lastBulkStartTime;

    /**
     * Latest MaskDetailsFetcher started by fetchMask, read by the timeout-free getMask.
     */
    private static MaskDetailsFetcher currentMaskTask;

    /**
     * Needs context to be set. Only the first DatabaseManager.initialize call keeps its helper, so
     * later calls change nothing.
     */
    private void initDatabase() {
        DatabaseManager.initialize(DatabaseHelper.getInstance(context));
    }

     public static AppConfig getInstance() {
        if(instance == null) {
            synchronized(AppConfig.class) {
                if(instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public ResultListener getEventCallback() {
        return eventCallback;
    }

    /**
     * Must run before any lookup: it creates the executor that fetchMask uses, and it initializes
     * DatabaseManager, whose getInstance throws until then. The executor is only created when it
     * is null, so calling init again keeps the same pool. Cache sizes are read at this point, and
     * a size never set stays 0.
     */
    @Override
    public Sdk init() throws SdkException {
        if(executor == null) {
            // Core and maximum pool size are both 1, so the 60-second keep-alive does not shrink
            // the pool.
            executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque());
        }
        initDatabase();

        GlideBuilder glideBuilder = new GlideBuilder();
        glideBuilder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        glideBuilder.setDiskCache(new InternalCacheDiskCacheFactory(this.context, diskCacheSize));
        Glide.init(this.context, glideBuilder);
        return this;
    }

    public void setSdkConfig(SdkRequest sdkConfig) {
        this.config = sdkConfig;
    }

    public SdkRequest getConfig() {
        return config;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setMemoryCacheSize(long memoryCacheSize) {
        this.memoryCacheSize = memoryCacheSize;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getThreadCount() {
        return threadCount;
    }

    @Override
    public SenderProfile getMask(String mask, CropShape cropShape, FetchCallback callback, long timeoutMillis) {
        Logger.log("yp", "getBrandDetailsSync: received request for mask: " + mask);

        SenderProfile brandDetails = null;

        if (!TextUtils.isEmpty(mask)) {
            mask = MaskUtils.stripPrefix(mask);
            brandDetails = MaskCache.getBrandDetails(context, mask, cropShape, callback);
            if (brandDetails != null) {
                Logger.log("yp", "Sync call : returning with mask details from Cache..");
                if (brandDetails != null) {
                    if ("NOT_FOUND".equals(brandDetails.getDisplayName())) {
                        return null;
                    }
                }
                // The profile is returned at once, even if refreshIfExpired starts a refresh.
                MaskUtils.refreshIfExpired(context, brandDetails, cropShape, callback, true);
                return brandDetails;
            } else {
                try {
                    Logger.log("yp", "Falling through to call GetMaskDetails as no elements found in cache for mask: " + mask);
                    MaskDetailsFetcher task = new MaskDetailsFetcher(context, mask, cropShape, callback, null, false, false, false);
                    task.execute();
                    // A TimeoutException from get does not cancel the task, so the fetch keeps
                    // running after null is returned here.
                    brandDetails = task.get(timeoutMillis, TimeUnit.MILLISECONDS);
                   Logger.log("yp", "Sync - Fetching mask details for new mask :" + mask);
                    if (brandDetails != null) {
                        if ("NOT_FOUND".equals(brandDetails.getDisplayName())) {
                            return null;
                        }
                        return brandDetails;
                    }
                } catch (Exception e) {
                    Log.e("yp", "Mask details landed in exception : " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void fetchMask(final String mask, final CropShape cropShape, final FetchCallback callback, final MaskDetailsListener listener, final boolean sslValidation) {
        Logger.log("yp", "getBrandDetailsAsync: received request for mask: " + mask);
        if (TextUtils.isEmpty(mask)) {
            if (listener != null)
                listener.maskDetailsFetched(null);
        } else {
            SenderProfile  brandDetails = MaskCache.getCachedBrand(MaskUtils.stripPrefix(mask));
            if(brandDetails!=null && "NOT_FOUND".equals(brandDetails.getDisplayName())){
                return ;
            }
            // execute() runs doInBackground off the main thread. onPostExecute runs on the main
            // thread, so the follow-up tasks are started from there.
            AsyncTask<Void, Void, SenderProfile> task = new AsyncTask<Void, Void, SenderProfile>(){
                @Override
                protected SenderProfile doInBackground(Void... voids) {
                    String maskBegin = MaskUtils.stripPrefix(mask);
                    SenderProfile brandDetails = MaskCache.getCachedBrand(maskBegin);
                    if(brandDetails==null){
                        brandDetails = MaskUtils.getMask(maskBegin);
                    }
                    return brandDetails;
                }

                @Override
                protected void onPostExecute(SenderProfile brandDetails) {
                    if(brandDetails!=null){
                        if(brandDetails.getBitmap()!=null){
                            if (listener != null)
                                listener.maskDetailsFetched(brandDetails);
                            return;
                        }
                        Logger.log("yp", "GLIDE fetch called for EXISTING Brand details......" + brandDetails);
                        // Overwrites bulkGlideTask and hands it the listener. In this branch the
                        // listener is not called here; it goes with the task.
                        bulkGlideTask = new GlideBitmapTask(context, brandDetails, cropShape, callback, listener, false, true, sslValidation);
                        bulkGlideTask.execute();
                        MaskUtils.refreshIfExpired(context, brandDetails, cropShape, callback, true);
                    }else {
                        Logger.log("yp", "Falling through to call GetMaskDetails as no elements found in cache for mask: " + mask);
                        try {
                            // Stored in currentMaskTask so the timeout-free getMask can see it
                            // running. It goes through the one-thread executor when init has run,
                            // and falls back to AsyncTask's default execute otherwise.
                            currentMaskTask = new MaskDetailsFetcher(context, MaskUtils.stripPrefix(mask), cropShape, callback, listener, true, false, sslValidation);
                            if (executor != null) {
                                currentMaskTask.executeOnExecutor(executor);
                            } else {
                                currentMaskTask.execute();
                            }
                        } catch (Exception e) {
                            Log.e("yp", "Mask details landed in exception : " + e.getMessage());
                            e.printStackTrace();
                            listener.maskDetailsFetched(null);
                        }
                    }
                }
            };
            task.execute();
        }
    }

    @Override
    public SenderProfile  getMask(String mask, CropShape cropShape, FetchCallback callback) {
        Logger.log("yp", "getBrandDetailsFromCacheOnly: received request for mask: " + mask);

        SenderProfile brandDetails = null;
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(mask)) {
            Logger.log("yp", "mask is null...returning...");
            return brandDetails;
        } else {
            // Unlike the other two lookups, this one trims surrounding whitespace before stripping
            // the prefix.
            mask = mask !=null? mask.trim() : mask;
            mask = MaskUtils.stripPrefix(mask);
            if (currentMaskTask != null && bulkGlideTask != null) {
                Logger.log("yp", "The status of GetMaskDetails:" + currentMaskTask.getStatus() +" Glide task : "+ bulkGlideTask.getStatus() + "  diff time :" + (System.currentTimeMillis() - AppConfig.lastBulkStartTime) +"isBulk :"+ currentMaskTask.trackTime+" isGlideBulk :"+bulkGlideTask.trackTime);
            }

            if (currentMaskTask != null && currentMaskTask.trackTime && (currentMaskTask.getStatus().equals(AsyncTask.Status.RUNNING) || currentMaskTask.getStatus().equals(AsyncTask.Status.PENDING))) {
                Logger.log("yp", "Returning from cache thread as bulk async is running..." + "isBulkAsyncCall :" + currentMaskTask.trackTime + "  getmaskDetails async status" + currentMaskTask + "  time elapsed :" + (System.currentTimeMillis() - AppConfig.lastBulkStartTime));
                brandDetails = getCachedBrandDetails(mask);
                Logger.log("yp", "processing time taken by sdk for mask: " + mask + " = " + (System.currentTimeMillis() - startTime));
                return brandDetails;
            } else if (bulkGlideTask != null && bulkGlideTask.trackTime && (bulkGlideTask.getStatus().equals(AsyncTask.Status.RUNNING) || bulkGlideTask.getStatus().equals(AsyncTask.Status.PENDING))) {
                Logger.log("yp", "Returning from cache thread as GLIDE ASYNC BULK is running....isBulkAsyncCall :" + bulkGlideTask.trackTime + "  getmaskDetails async status" + currentMaskTask + "  time elapsed :" + (System.currentTimeMillis() - AppConfig.lastBulkStartTime));
                brandDetails = getCachedBrandDetails(mask);
                Logger.log("yp", "processing time taken by sdk for mask: " + mask + " = " + (System.currentTimeMillis() - startTime));
                return brandDetails;
            } else if((System.currentTimeMillis() - AppConfig.lastBulkStartTime) <= 10000) {
                Logger.log("yp", "Threshold time not passed....as diff time is :"+(System.currentTimeMillis() - AppConfig.lastBulkStartTime));
                Logger.log("yp", "Returning from threshold time not met");
                brandDetails = getCachedBrandDetails(mask);
                Logger.log("yp", "processing time taken by sdk for mask: " + mask + " = " + (System.currentTimeMillis() - startTime));
                return brandDetails;
            }

            Logger.log("yp", "Bulk ASYNC not running....... " +"&& " + " Threshold time has passed...");
            if (currentMaskTask != null && currentMaskTask.getStatus() != null) {
                Logger.log("yp", "The status of async task is :" + currentMaskTask.getStatus().toString());
            }
            // This is the only branch here that can reach the database or MaskSyncFetcher. A
            // NOT_FOUND result is still mapped to null just below.
            brandDetails = MaskCache.getBrandDetails(context, mask, cropShape, callback);

            if (brandDetails != null) {
                Logger.log("yp", "bitmap for mask : " + mask + " is null " + (brandDetails.getBitmap() == null));
            }
            Logger.log("yp", "processing time taken by sdk for mask: " + mask + " = " + (System.currentTimeMillis() - startTime));
            if (brandDetails != null) {
                if ("NOT_FOUND".equals(brandDetails.getDisplayName())) {
                    Logger.log("yp", "fuzzy mask details found for mask " + mask + " returning null");
                    return null;
                }
            }
            return brandDetails;
        }
    }

    /**
     * Memory cache only. Returns null both on a miss and for a NOT_FOUND entry, so callers cannot
     * tell the two apart.
     */
    private SenderProfile getCachedBrandDetails(String mask) {
        SenderProfile brandDetails = MaskCache.getCachedBrand(mask);
        if (brandDetails != null) {
            Logger.log("yp", "bitmap for mask : " + mask + " is null " + (brandDetails.getBitmap() == null));
            if ("NOT_FOUND".equals(brandDetails.getDisplayName())) {
                Logger.log("yp", "fuzzy mask details found for mask " + mask + " returning null");
                return null;
            }
        }
        return brandDetails;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setDiskCacheSize(long diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setEventCallback(ResultListener callback) {
        this.eventCallback = callback;
    }
}
