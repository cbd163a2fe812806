package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * The rows of the DexData table: a named blob, such as the prediction trees.
 */
@Getter
@Setter
public class DexData {

    private String name;
    private byte[] data;
}
