package io.evrilor.soip.android.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Helpers of the model updater.
 */
public class Utils {

    /**
     * A card template's rows, each the JSON text of one row, as the template text: one JSON array
     * of the rows, as the built-in templates are written (MSSCache).
     */
    public static String convertListToJSONArray(List<String> rows) {
        return "[" + TextUtils.join(",", rows) + "]";
    }

    public static boolean isWritablePermissionsProvided(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
