package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * A downloaded model: fileData is its bundle, in the init file's format (see DefaultSDK), and
 * filePath / fileName say where a copy of it may be written.
 */
@Getter
@Setter
public class AIModelResponse {

    private String filePath;
    private String fileName;
    private String fileData;
}
