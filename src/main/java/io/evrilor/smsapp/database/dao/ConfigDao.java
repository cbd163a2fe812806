/*
 * Declares reads and writes of config key-value rows keyed by CredentialType, either as a one-off
 * list or as observable LiveData.
 */
package io.evrilor.smsapp.database.dao;

import androidx.lifecycle.LiveData;

import app.messaging.model.CredentialType;

import io.evrilor.smsapp.database.entities.KeyValuePair;

import java.util.List;

public interface ConfigDao {

    List<KeyValuePair> get(CredentialType... keys);

    LiveData<List<KeyValuePair>> getWithLiveData(CredentialType... keys);

    long[] insert(KeyValuePair... keyValuePairs);

}
