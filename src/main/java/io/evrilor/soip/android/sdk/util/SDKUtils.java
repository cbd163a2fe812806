package io.evrilor.soip.android.sdk.util;

import io.evrilor.soip.android.sdk.database.AIDependencyDAO;
import io.evrilor.soip.android.sdk.impl.Global;
import io.evrilor.soip.android.sdk.models.AIDependencyModel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SDKUtils {

    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList("the", "and", "for", "your",
            "you", "are", "was", "has", "have", "this", "that", "with", "from", "not", "will", "can", "our"));

    /**
     * A model's resource: with source "dependency" the file fileName of the model location in the
     * AIDependency table, otherwise the file location/fileName under Global.fileDir.
     */
    public static byte[] resolveAndReadResource(String location, String source, String fileName) throws IOException {
        if ("dependency".equals(source)) {
            AIDependencyModel dependency = AIDependencyDAO.getInstance().getAIDependencyByNameAndModel(fileName, location);
            if (dependency == null || dependency.getFileJSONData() == null) {
                throw new IOException("No " + fileName + " for the model " + location);
            }
            return dependency.getFileJSONData().getBytes(StandardCharsets.UTF_8);
        }
        byte[] data = FileUtil.readFileData(Global.fileDir + location + "/" + fileName);
        if (data == null) {
            throw new IOException("No file " + location + "/" + fileName);
        }
        return data;
    }

    public static boolean stopWord(String word) {
        return STOP_WORDS.contains(word.toLowerCase());
    }

    public static JSONObject mapToJSON(Map<String, String> map) {
        return new JSONObject(map);
    }
}
