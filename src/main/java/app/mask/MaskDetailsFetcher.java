package app.mask;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Fetches a mask's brand details in the background ({@link MaskSyncFetcher}) and tells the
 * listener of a found one. trackTime marks the fetches of fetchMask and of expiry refreshes: while
 * one is pending or running, AppConfig answers lookups from the memory cache only.
 */
public class MaskDetailsFetcher extends AsyncTask<Void, Void, SenderProfile> {
    public final boolean trackTime;
    private final Context context;
    private final String mask;
    private final CropShape cropShape;
    private final FetchCallback callback;
    private final MaskDetailsListener listener;
    private final boolean isUpdate;

    public MaskDetailsFetcher(Context context, String mask, CropShape cropShape, FetchCallback callback,
                              MaskDetailsListener listener, boolean trackTime, boolean isUpdate, boolean sslValidation) {
        this.context = context;
        this.mask = mask;
        this.cropShape = cropShape;
        this.callback = callback;
        this.listener = listener;
        this.trackTime = trackTime;
        this.isUpdate = isUpdate;
    }

    @Override
    protected SenderProfile doInBackground(Void... voids) {
        return new MaskSyncFetcher(context, mask, cropShape, callback, isUpdate).fetch();
    }

    @Override
    protected void onPostExecute(SenderProfile details) {
        if (listener != null && details != null && !"NOT_FOUND".equals(details.getDisplayName())) {
            listener.maskDetailsFetched(details);
        }
    }
}
