package io.evrilor.soip.android.sdk.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import io.evrilor.soip.android.sdk.AIModelDownloadCallback;
import io.evrilor.soip.android.sdk.AiModelVersionCallback;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.util.UpdateUtils;

import java.util.List;

/**
 * The update job (id 1000, UpdateUtils.rescheduleUpdateJobForRunningImmediately): a forced update
 * stores the server's brand details and card templates and finds the newest compatible model
 * version; a version other than the stored one is downloaded and installed. A failed check or
 * download asks the system to run the job again later.
 */
public class AIModelCheckForUpdateJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        final Context context = getApplicationContext();
        UpdateUtils.executeForceUpdate(context, new AiModelVersionCallback() {
            @Override
            public void latestVersion(String version) {
                if (version.equals(DefaultSDK.instance().getDataVersion())) {
                    jobFinished(params, false);
                    return;
                }
                UpdateUtils.saveAIModelToFilePath(context, version, new AIModelDownloadCallback() {
                    @Override
                    public void aiModelSaved() {
                        jobFinished(params, false);
                    }

                    @Override
                    public void aiModelDownLoadFailure() {
                        jobFinished(params, true);
                    }
                }, null);
            }

            @Override
            public void latestVersionRetrievalFailed() {
                jobFinished(params, true);
            }

            @Override
            public void allVersions(List<String> versions) {
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
