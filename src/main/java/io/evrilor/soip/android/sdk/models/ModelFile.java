package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * The rows of the ModelFile table: a model file's name and its bytes.
 */
@Getter
@Setter
public class ModelFile {

    public String name;
    private byte[] data;
}
