package io.evrilor.soip.android.sdk.models;

import io.evrilor.soip.android.sdk.MaskDetails;

import java.util.List;

import lombok.Getter;

/**
 * The server's answer to a forced update: brand details, card templates and the model versions
 * it offers.
 */
@Getter
public class ForceUpdateModel {

    private List<MaskDetails> brandDetailDtos;
    private List<MSSDataResponse> mssDtos;
    private List<AiModelVersionsResponse> versions;
}
