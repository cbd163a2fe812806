/*
 * Callback that receives a list of key-value configuration entries.
 */
package io.evrilor.smsapp.utils.callbacks;

import io.evrilor.smsapp.database.entities.KeyValuePair;

import java.util.List;

public interface ConfigDataListener {
    void getConfigData(List<KeyValuePair> keyValuePairs);
}
