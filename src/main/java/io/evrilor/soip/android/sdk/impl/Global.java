package io.evrilor.soip.android.sdk.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * What the SDK's parts share: the directory of its data files (ends with a separator; set by
 * DefaultSDK.init) and one JSON mapper.
 */
public class Global {

    public static String fileDir;

    public static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
}
