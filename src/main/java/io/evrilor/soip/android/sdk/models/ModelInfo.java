package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * One entry of model_info.json: a model's name and its type ("intent" or "entity").
 */
@Getter
@Setter
public class ModelInfo {

    private String name;
    private String type;
}
