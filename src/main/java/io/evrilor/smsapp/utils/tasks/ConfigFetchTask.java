/*
 * Loads config key-value pairs for the given credential types on a background thread and hands the
 * list to a listener on the main thread.
 */
package io.evrilor.smsapp.utils.tasks;

import android.os.AsyncTask;

import app.messaging.model.CredentialType;
import io.evrilor.smsapp.database.dao.ConfigDao;
import io.evrilor.smsapp.database.entities.KeyValuePair;
import io.evrilor.smsapp.utils.callbacks.ConfigDataListener;

import java.util.List;

public class ConfigFetchTask extends AsyncTask<CredentialType, Void, List<KeyValuePair>> {

    private ConfigDataListener listener;
    private ConfigDao configDAO;

    public ConfigFetchTask(ConfigDataListener configDataListener, ConfigDao configDAO) {
        this.listener = configDataListener;
        this.configDAO = configDAO;
    }

    @Override
    protected List<KeyValuePair> doInBackground(CredentialType... types) {
        // All execute() arguments are passed to the DAO together in one call.
        return configDAO.get(types);
    }

    @Override
    protected void onPostExecute(List<KeyValuePair> list) {
        super.onPostExecute(list);

        // The listener is called without a null check, so one must be supplied.
        listener.getConfigData(list);
    }
}
