package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * The rows of the CardActionDataWrapper table: the card action data under an integer id.
 */
@Getter
@Setter
public class CardActionDataWrapper {

    private int id;
    private byte[] data;
}
