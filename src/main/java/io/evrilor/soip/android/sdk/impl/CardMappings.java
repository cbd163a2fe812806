package io.evrilor.soip.android.sdk.impl;

import io.evrilor.soip.android.sdk.util.FileUtil;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * What a prediction tree path gives, and the thresholds per class, from card_mappings.json in
 * Global.fileDir: {"paths": {"root->OTP": {"category": SmsCategory name, "subCategory": ...,
 * "card": "C005"}, ...}, "thresholds": {"<class index of the generic model>": threshold},
 * "inferred_thresholds": {"<inferred model name>": threshold}}. A path the file does not map
 * (such as "root->", where the class scored below its threshold) gives no card (C010).
 */
public class CardMappings {

    private static JSONObject paths = new JSONObject();
    private static JSONObject thresholds = new JSONObject();
    private static JSONObject inferredThresholds = new JSONObject();

    /**
     * Reads card_mappings.json again; a missing or unreadable file maps nothing.
     */
    public static void init() {
        JSONObject mappings = new JSONObject();
        try {
            byte[] data = FileUtil.readFileData(Global.fileDir + "card_mappings.json");
            if (data != null) {
                mappings = new JSONObject(new String(data, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            LogUtility.printStackTrace(e);
        }
        paths = mappings.has("paths") ? mappings.optJSONObject("paths") : new JSONObject();
        thresholds = mappings.has("thresholds") ? mappings.optJSONObject("thresholds") : new JSONObject();
        inferredThresholds = mappings.has("inferred_thresholds") ? mappings.optJSONObject("inferred_thresholds") : new JSONObject();
    }

    /**
     * The category, sub-category and card of a tree path, or null for a path not mapped.
     */
    public static JSONObject getMappingForPath(String path) {
        return paths.optJSONObject(path);
    }

    public static Double getThresholdIntentForSubCategory(int subCategory) {
        String key = String.valueOf(subCategory);
        return thresholds.has(key) ? thresholds.optDouble(key) : null;
    }

    public static Double getInferredThresholdForSubCategories(String model) {
        return inferredThresholds.has(model) ? inferredThresholds.optDouble(model) : null;
    }
}
