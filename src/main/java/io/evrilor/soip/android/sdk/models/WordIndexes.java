package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * A word of a message with its start (inclusive) and end (exclusive) in the text.
 */
@Getter
@Setter
public class WordIndexes {

    private String word;
    private int start;
    private int end;
}
