package io.evrilor.soip.android.sdk.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import io.evrilor.soip.android.sdk.AIModelDownloadCallback;
import io.evrilor.soip.android.sdk.SDKUpdateListener;
import io.evrilor.soip.android.sdk.database.AIDependencyDAO;
import io.evrilor.soip.android.sdk.database.AIModelDAO;
import io.evrilor.soip.android.sdk.database.DatabaseManager;
import io.evrilor.soip.android.sdk.database.DexDataDAO;
import io.evrilor.soip.android.sdk.database.DictionaryDAO;
import io.evrilor.soip.android.sdk.database.MatrixesDAO;
import io.evrilor.soip.android.sdk.database.VersionDAO;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.models.AIModelResponse;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import org.json.JSONObject;

import java.util.Objects;

/**
 * Installs a downloaded model. Its bundle (AIModelResponse.getFileData(), in the init file's
 * format, see DefaultSDK) replaces the stored model through the DAOs in one transaction, AIModelDAO
 * keeps the response, and the SDK then loads the new model. A bundle that can't be stored leaves
 * the old model as it was. The download callback hears the outcome on the main thread.
 */
public class AIModelUpdateTask extends AsyncTask<Void, Void, Boolean> {

    private final AIModelResponse aiModelResponse;
    private final Context context;
    private final AIModelDownloadCallback aiModelDownloadCallback;

    /**
     * updateListener declares no method (SDKUpdateListener), so nothing is told to it.
     */
    public AIModelUpdateTask(AIModelResponse aiModelResponse, SDKUpdateListener updateListener, Context context,
                             AIModelDownloadCallback aiModelDownloadCallback) {
        this.aiModelResponse = aiModelResponse;
        this.context = context;
        this.aiModelDownloadCallback = aiModelDownloadCallback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        DefaultSDK sdk = DefaultSDK.instance();
        if (sdk.getContext() == null) {
            sdk.context(context);
        }
        try {
            JSONObject bundle = new JSONObject(aiModelResponse.getFileData());
            // no classification runs while the model changes
            synchronized (sdk) {
                SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
                database.beginTransaction();
                try {
                    DictionaryDAO.getInstance().deleteAll();
                    MatrixesDAO.getInstance().deleteAll();
                    DexDataDAO.getInstance().deleteAll();
                    AIDependencyDAO.getInstance().deleteAll();
                    VersionDAO.getInstance().deleteAll();
                    AIModelDAO.getInstance().deleteAll();
                    AIModelDAO.getInstance().insert(aiModelResponse);
                    DefaultSDK.store(bundle);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    DatabaseManager.getInstance().closeDatabase();
                }
                sdk.dispose();
                sdk.init();
            }
            LogUtility.d("update", "AI model " + sdk.getDataVersion() + " stored and loaded");
            return true;
        } catch (Exception e) {
            LogUtility.printStackTrace(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (Objects.isNull(aiModelDownloadCallback)) {
            return;
        }
        if (saved) {
            aiModelDownloadCallback.aiModelSaved();
        } else {
            aiModelDownloadCallback.aiModelDownLoadFailure();
        }
    }
}
