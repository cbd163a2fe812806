package io.evrilor.soip.android.sdk.util;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * The bytes of the file at path, or null when there is no such file.
     */
    public static byte[] readFileData(String path) throws IOException {
        File file = new File(path);
        return file.exists() ? FileUtils.readFileToByteArray(file) : null;
    }
}
