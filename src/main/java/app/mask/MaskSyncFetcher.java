package app.mask;

import android.content.Context;
import android.net.Uri;

import com.evrilor.registration.utils.SecurePreferences;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.evrilor.soip.android.sdk.MaskDetails;

/**
 * Fetches a mask's brand details from the app's server on the calling thread: GET
 * {profile_server_url}brand-details/{mask}, answered with the brand details (businessMask,
 * businessDisplayName, logoURL) or 404 for a mask the server doesn't know, which is kept as
 * NOT_FOUND. The result goes to the memory cache and yellowpages.db, and a found logo is loaded.
 * Gives null when the server can't be reached.
 */
public class MaskSyncFetcher {
    private final Context context;
    private final String mask;
    private final CropShape cropShape;
    private final FetchCallback callback;
    private final boolean isUpdate;

    public MaskSyncFetcher(Context context, String mask, CropShape cropShape, FetchCallback callback, boolean isUpdate) {
        this.context = context;
        this.mask = mask;
        this.cropShape = cropShape;
        this.callback = callback;
        this.isUpdate = isUpdate;
    }

    public SenderProfile fetch() {
        SenderProfile details = new SenderProfile();
        details.setMaskId(mask);
        try {
            String base = SecurePreferences.getInstance(context).getStringOrDefault("profile_server_url", "https://messaging.example/");
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "brand-details/" + Uri.encode(mask)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    details.setDisplayName("NOT_FOUND");
                } else {
                    MaskDetails brand = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), MaskDetails.class);
                    details.setDisplayName(brand.getBusinessDisplayName());
                    details.setUrl(brand.getLogoURL());
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Logger.log("yp", "Fetching mask details failed for mask " + mask + ": " + e);
            return null;
        }
        details.setLastUpdated(System.currentTimeMillis());
        MaskUtils.cacheMask(details);
        if (!"NOT_FOUND".equals(details.getDisplayName()) && details.getUrl() != null) {
            MaskUtils.loadBitmap(context, details, cropShape, callback, isUpdate, false);
        }
        return details;
    }
}
