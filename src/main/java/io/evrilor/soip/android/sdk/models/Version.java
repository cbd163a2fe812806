package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * The installed AI data version ("major.minor.patch"), when it was installed and what changed.
 */
@Getter
@Setter
public class Version {

    private String version;
    private long lastUpdated;
    private String modelsChanges;
    private String entitiesChanges;
    private boolean specChanges;
}
