package io.evrilor.soip.android.sdk;

/**
 * Hears how a model download (UpdateUtils.saveAIModelToFilePath) ended: the model stored and in
 * use, or the download or its storing failed and the old model stays.
 */
public interface AIModelDownloadCallback {

    void aiModelSaved();

    void aiModelDownLoadFailure();
}
