package io.evrilor.soip.android.sdk;

import org.json.JSONObject;

/**
 * One step of the classification pipeline: reads its input keys from the shared JSON object and
 * writes its output key back into it.
 */
public interface Command {

    void execute(JSONObject shared);
}
