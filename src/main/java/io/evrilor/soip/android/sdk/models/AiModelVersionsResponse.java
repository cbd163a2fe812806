package io.evrilor.soip.android.sdk.models;

import lombok.Getter;

/**
 * One model version that the server offers ("major.minor.patch").
 */
@Getter
public class AiModelVersionsResponse {

    private String version;
}
