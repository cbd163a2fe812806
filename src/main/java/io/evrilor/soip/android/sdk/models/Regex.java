package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * The rows of the Regex table: a named regex with the category and sub-category it stands for.
 */
@Getter
@Setter
public class Regex {

    private String name;
    private String data;
    private String category;
    private String subCategory;
}
