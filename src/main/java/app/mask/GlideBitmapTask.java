package app.mask;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Loads the logo of known mask details through Glide (cropped to the shape) in the background,
 * then hands the details to the listener.
 */
public class GlideBitmapTask extends AsyncTask<Void, Void, SenderProfile> {
    public final boolean trackTime;
    private final Context context;
    private final SenderProfile details;
    private final CropShape cropShape;
    private final FetchCallback callback;
    private final MaskDetailsListener listener;
    private final boolean fetchFromSourceCache;

    public GlideBitmapTask(Context context, SenderProfile details, CropShape cropShape, FetchCallback callback,
                           MaskDetailsListener listener, boolean trackTime, boolean fetchFromSourceCache, boolean sslValidation) {
        this.context = context;
        this.details = details;
        this.cropShape = cropShape;
        this.callback = callback;
        this.listener = listener;
        this.trackTime = trackTime;
        this.fetchFromSourceCache = fetchFromSourceCache;
    }

    @Override
    protected SenderProfile doInBackground(Void... voids) {
        return MaskUtils.loadBitmap(context, details, cropShape, callback, false, fetchFromSourceCache);
    }

    @Override
    protected void onPostExecute(SenderProfile loaded) {
        if (listener != null) {
            listener.maskDetailsFetched(loaded);
        }
    }
}
