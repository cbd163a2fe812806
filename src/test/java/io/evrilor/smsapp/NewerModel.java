package io.evrilor.smsapp;

import android.content.Context;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A model bundle for the server's stand-in to offer: the shipped one (assets/soip_init.json)
 * under another version, that knows one word more, as a sign of one intent class.
 */
public final class NewerModel {

    private NewerModel() {
    }

    public static String knowing(Context app, String version, String word, String intent) throws Exception {
        JSONObject bundle;
        try (InputStream in = app.getAssets().open("soip_init.json")) {
            bundle = new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8));
        }
        bundle.put("version", version);
        JSONArray firstLayer = bundle.getJSONObject("Matrixes").getJSONObject("generic").getJSONArray("w").getJSONArray(0);
        bundle.getJSONObject("Dictionary").getJSONArray("intent_generic").put(word + ":" + firstLayer.length());
        String[] row = firstLayer.getString(0).split(",");
        int column = bundle.getJSONObject("AIDependency").getJSONObject("generic").getJSONObject("class_indexes.json").getInt(intent);
        for (int i = 0; i < row.length; i++) {
            row[i] = i == column ? "3" : "0";
        }
        firstLayer.put(String.join(",", row));
        return bundle.toString();
    }
}
