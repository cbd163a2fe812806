package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * The rows of the AIDependency table: a JSON file that a model depends on, such as its class
 * indexes.
 */
@Getter
@Setter
public class AIDependencyModel {

    private String fileName;
    private String fileJSONData;
    private String modelName;
}
