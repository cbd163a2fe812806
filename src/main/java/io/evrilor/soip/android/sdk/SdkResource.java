package io.evrilor.soip.android.sdk;

import android.content.Context;

/**
 * A part of the SDK that loads its data on init and lets it go on destroy.
 */
public interface SdkResource {

    void init(Context context) throws InitializationException;

    void destroy();
}
