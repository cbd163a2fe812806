package io.evrilor.soip.android.sdk.impl;

import io.evrilor.soip.android.sdk.MSS;

/**
 * An MSS (card template) holding its template text as given.
 */
public class MSSImpl implements MSS {

    private String data;

    /**
     * Stores the template text and returns this MSS, so it can be built and stored in one call.
     */
    public MSS setData(String data) {
        this.data = data;
        return this;
    }

    @Override
    public String raw() {
        return data;
    }
}
