package io.evrilor.soip.android.sdk;

import java.util.List;

/**
 * Hears the model versions that UpdateUtils asked the server for.
 */
public interface AiModelVersionCallback {

    void latestVersion(String version);

    void latestVersionRetrievalFailed();

    void allVersions(List<String> versions);
}
