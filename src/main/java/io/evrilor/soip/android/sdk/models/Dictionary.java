package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * The rows of the Dictionary table: a name (intent_<model>, entity_<model>) and its lines of comma-separated token:index pairs.
 */
@Getter
@Setter
public class Dictionary {

    public String name;
    private byte[] data;
}
