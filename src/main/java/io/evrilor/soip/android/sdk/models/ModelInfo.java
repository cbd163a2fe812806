package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * One entry of model_info.json, by its model name.
 */
@Getter
@Setter
public class ModelInfo {

    private String name;
}
