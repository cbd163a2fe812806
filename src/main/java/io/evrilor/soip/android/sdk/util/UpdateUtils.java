/*
 * Keeps the SDK's stored AI model, brand details for masks and MSS data in step with a remote
 * service, and reports AI model versions to callbacks. Every network call goes through an
 * APIService made by getApiService and runs asynchronously with enqueue, so results arrive later
 * in the Retrofit callbacks, which write to the DAOs or hand the work to AIModelUpdateTask. Most
 * entry points first check that DefaultSDK has updates enabled; if not, they log and either report
 * failure or just return. executeForceUpdate chains the work: it saves brand details and MSS data,
 * then uses checkForAIVersionUpdate and compareVersions to pick the newest AI model version whose
 * major part matches the stored SDK version. Other helpers schedule the update job, name the
 * network class and write the model file to storage.
 */
package io.evrilor.soip.android.sdk.util;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PersistableBundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.evrilor.smsapp.utils.PermissionUtils;
import io.evrilor.soip.android.sdk.AIModelDownloadCallback;
import io.evrilor.soip.android.sdk.AiModelVersionCallback;
import io.evrilor.soip.android.sdk.MaskDetails;
import io.evrilor.soip.android.sdk.SDKUpdateListener;
import io.evrilor.soip.android.sdk.cache.MSSCache;
import io.evrilor.soip.android.sdk.database.AIModelDAO;
import io.evrilor.soip.android.sdk.database.MSSCacheDAO;
import io.evrilor.soip.android.sdk.database.MaskDAO;
import io.evrilor.soip.android.sdk.database.VersionDAO;
import io.evrilor.soip.android.sdk.impl.DefaultSDK;
import io.evrilor.soip.android.sdk.jobs.AIModelCheckForUpdateJobService;
import io.evrilor.soip.android.sdk.models.AIModelResponse;
import io.evrilor.soip.android.sdk.models.AiModelVersionsResponse;
import io.evrilor.soip.android.sdk.models.ForceUpdateModel;
import io.evrilor.soip.android.sdk.models.MSSDataResponse;
import io.evrilor.soip.android.sdk.models.Version;
import io.evrilor.soip.android.sdk.network.APIService;
import io.evrilor.soip.android.sdk.network.RetrofitClientInstance;
import io.evrilor.soip.android.sdk.visualization.LogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Mostly static helpers, but checkForLatestAIModelVersion and getAllAIVersions are instance
 * methods, so callers need an instance for those two.
 */
public class UpdateUtils {

    /*
     * Ask for the given permissions
     * */
    private static void askForCallPermission(Context context, ArrayList<String> permissions) {

        // The message text and request code 1002 are the same whatever permissions are passed; the
        // only caller in this class passes the external storage read and write permissions.
        PermissionUtils permissionUtils = new PermissionUtils(context);
        permissionUtils.checkPermission(permissions, "Permission for calling is required!", 1002);

    }

    /**
     * Reports, through latestVersion, the newest version among the given entries whose major part
     * equals the stored SDK version's major part, starting from the stored version itself.
     * Example: stored "2.3" with entries "1.9", "2.5", "2.10" and "3.0" keeps "2.5" and "2.10" and
     * reports "2.10"; stored "2.12" with the same entries reports "2.12". A null or empty list, no
     * matching entry, or an empty stored version leads to latestVersionRetrievalFailed instead.
     */
    public static void checkForAIVersionUpdate(List<AiModelVersionsResponse> aiModelVersions, AiModelVersionCallback aiModelVersionCallback) {
        VersionDAO versionDAO = new VersionDAO();
        Version version = versionDAO.getVersion();
        // With no stored version the method returns without calling the callback at all, unlike
        // its other failure paths.
        if (Objects.isNull(version))
            return;

        // Only the text before the first dot is used as the major number; a non-numeric major part
        // makes parseInt throw, and nothing in this method catches it.
        String[] sdkVersionSplits = version.getVersion().split("\\.");
        int sdkVersion = Integer.parseInt(sdkVersionSplits[0]);

        LogUtility.d("update", " Sdk version: " + version.getVersion() + ", major: " + sdkVersionSplits[0]);

        if (aiModelVersions != null && aiModelVersions.size() > 0) {
            List<AiModelVersionsResponse> aiModelVersionsResponses = getSDKConfigurableAIVersions(aiModelVersions, sdkVersion);
            if (aiModelVersionsResponses.size() > 0) {
                // The stored version is read a second time here; a null result from this read
                // takes the else branch and reports failure.
                Version currentStoredVersion = versionDAO.getVersion();
                if (Objects.nonNull(currentStoredVersion)) {
                    String currentVersion = currentStoredVersion.getVersion();
                    if (TextUtils.isEmpty(currentVersion)) {
                        if (Objects.nonNull(aiModelVersionCallback))
                            aiModelVersionCallback.latestVersionRetrievalFailed();
                        return;
                    }

                    LogUtility.d("update", " Current version: " + currentVersion);

                    for (int i = 0; i < aiModelVersionsResponses.size(); i++) {
                        String updateVersions = aiModelVersionsResponses.get(i).getVersion();
                        // Entries whose version is null or empty are skipped, and the loop goes on
                        // with the rest.
                        if (TextUtils.isEmpty(updateVersions))
                            continue;

                        LogUtility.d("update", " Checking for: " + updateVersions);

                        // currentVersion carries the running maximum, so each candidate is
                        // compared against the best one found so far, not against the stored
                        // version. If every part is equal, the current version is kept.
                        if (compareVersions(updateVersions, currentVersion) > 0) {
                            currentVersion = updateVersions;
                        }
                        LogUtility.d("update", " after Checking version is: " + currentVersion);
                    }

                    // When no candidate is newer, the value reported is the stored version itself,
                    // so callers have to compare it with what they hold to tell whether an update
                    // exists.
                    if (Objects.nonNull(aiModelVersionCallback))
                        aiModelVersionCallback.latestVersion(currentVersion);
                } else {
                    if (Objects.nonNull(aiModelVersionCallback))
                        aiModelVersionCallback.latestVersionRetrievalFailed();
                }
            } else {
                LogUtility.d("update", "No compliant update version available");
                if (Objects.nonNull(aiModelVersionCallback))
                    aiModelVersionCallback.latestVersionRetrievalFailed();
            }
        } else {
            if (Objects.nonNull(aiModelVersionCallback))
                aiModelVersionCallback.latestVersionRetrievalFailed();
        }
    }

    /**
     * Compares two dot-separated versions part by part as numbers, a missing part counting as 0:
     * "1.10.0" is newer than "1.9.0", "1.1" than "1.0.0". A version with a part that is not a
     * number counts as older, so it is never chosen.
     */
    private static int compareVersions(String version, String other) {
        String[] parts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        try {
            // Example: "1.10" against "1.9.0" compares 1 with 1, then 10 with 9, and returns a
            // positive value at the second part; "2" against "2.0.0" pads with zeros, finds every
            // part equal and returns 0.
            for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
                int compared = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0,
                        i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
                if (compared != 0) {
                    return compared;
                }
            }
        } catch (NumberFormatException e) {
            // -1 is returned whichever side holds the bad part. Parts are parsed one index at a
            // time, so a bad part after the first differing part is never reached: "3.x" against
            // "2.0" returns a positive value at the first part.
            return -1;
        }
        return 0;
    }

    /**
     * Fetches the force-update details and, on a successful response, feeds them into the brand,
     * MSS and AI version handling; the callback hears the result only through
     * checkForAIVersionUpdate or the failure paths.
     */
    public static void executeForceUpdate(Context context, AiModelVersionCallback aiModelVersionCallback) {

        LogUtility.d("update", "Executing force update..");
        DefaultSDK sdk = DefaultSDK.instance();

        // The given context is used only when the SDK holds none yet, so a context that is already
        // set is kept.
        if (sdk.getContext() == null) {
            sdk.context(context);
        }

        if (sdk.isEnableUpdate()) {
            getApiService().getForceUpdateDetails("YOUR_API_KEY").enqueue(new Callback<ForceUpdateModel>() {
                @Override
                public void onResponse(Call<ForceUpdateModel> call, Response<ForceUpdateModel> response) {

                    // An unsuccessful response or an empty body ends here without calling the
                    // callback; only onFailure and the disabled branch report failure directly.
                    if (response.isSuccessful() && response.body() != null) {

                        // Brand details and MSS data are saved before the version check, so they
                        // are stored even when the version check then reports failure.
                        UpdateUtils.saveBrandDetails(response.body().getBrandDetailDtos());
                        UpdateUtils.saveMSSData(response.body().getMssDtos());
                        checkForAIVersionUpdate(response.body().getVersions(), aiModelVersionCallback);
                    }
                }

                @Override
                public void onFailure(Call<ForceUpdateModel> call, Throwable t) {
                    LogUtility.d("update", "failed: " + t.getMessage());
                    if (Objects.nonNull(aiModelVersionCallback))
                        aiModelVersionCallback.latestVersionRetrievalFailed();
                }
            });
        } else {
            LogUtility.d("update", "Please enable updates to proceed further with the update process, set sdk.enableUpdates(true)");
            if (Objects.nonNull(aiModelVersionCallback))
                aiModelVersionCallback.latestVersionRetrievalFailed();
        }
    }

    public static APIService getApiService() {

        // Each call asks the shared Retrofit client for a new service proxy; nothing is cached in
        // this class.
        return RetrofitClientInstance.getInstance().create(APIService.class);

    }

    /**
     * Returns just the last byte of the MD5 digest of the UTF-8 bytes, a signed value from -128 to
     * 127; updateBrandDetailsForMask sends its decimal form, so at most 256 distinct values reach
     * the server.
     */
    public static byte getHash(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] bytesOfMessage = input.getBytes("UTF-8");
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] md5Bytes = md.digest(bytesOfMessage);
        return md5Bytes[md5Bytes.length - 1];
    }

    /**
     * Returns "WIFI", "2G", "3G", "4G" or "Unknown". "Unknown" covers the case of no active
     * network and any telephony type that is not listed below.
     */
    public static String getMobileNetworkClass(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String networkClass = "Unknown";

        if (!(Objects.isNull(activeNetwork))) {

            // Any active network that is not Wi-Fi falls through to the telephony network type, so
            // the mobile radio type decides the result.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                networkClass = "WIFI";
            } else {

                switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkClass = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP: //API Level 13 is required for this
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkClass = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkClass = "4G";
                        break;
                    default:
                        networkClass = "Unknown";
                }
            }
        } else {
            // With no active network an empty type is logged and "Unknown" is returned early.
            LogUtility.d("update", "networkType: ");
            return networkClass;
        }
        LogUtility.d("update", "networkType: " + networkClass);
        return networkClass;
    }

    /**
     * Keeps, in their original order, the entries whose numeric major part equals sdkVersion.
     * Example with sdkVersion 2: "2.1", "2.10", "3.0" and "20.1" give "2.1" and "2.10", because
     * the major part is compared as a number and not as a prefix.
     */
    private static List<AiModelVersionsResponse> getSDKConfigurableAIVersions(List<AiModelVersionsResponse> aiModelVersions, int sdkVersion) {

        List<AiModelVersionsResponse> modelVersionsResponses = new ArrayList<>();
        // An entry whose version is null or whose first part is not numeric is skipped.
        // The remaining entries are still checked.
        for (int i = 0; i < aiModelVersions.size(); i++) {
            // A null entry or a null version throws inside the try and is skipped like a
            // non-numeric one.
            try {
                String aiVersionString = aiModelVersions.get(i).getVersion();
                String[] aiVersionSplits = aiVersionString.split("\\.");
                int aiVersion = Integer.parseInt(aiVersionSplits[0]);
                if (aiVersion == sdkVersion) {
                    modelVersionsResponses.add(aiModelVersions.get(i));
                }
            } catch (Exception e) {

            }
        }

        return modelVersionsResponses;
    }

    /**
     * Schedules AIModelCheckForUpdateJobService as job id 1000; JobScheduler replaces any pending
     * job with the same id, so repeated calls leave one pending job.
     */
    public static void rescheduleUpdateJobForRunningImmediately(Context context) {
        try {

            PersistableBundle extras = new PersistableBundle();
            // PersistableBundle.putBoolean exists only from API 22, hence the guard; on older
            // devices the job runs with empty extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                extras.putBoolean("recursive", true);

            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            ComponentName componentName = new ComponentName(context, AIModelCheckForUpdateJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(1000, componentName);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setPersisted(true);
            builder.setExtras(extras);
            // An override deadline of 1 ms lets the job run almost at once even if the network or
            // battery constraints are not yet met.
            builder.setOverrideDeadline(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // setRequiresBatteryNotLow exists only from API 26, so older devices schedule
                // without that constraint.
                builder.setRequiresBatteryNotLow(true);
            }

            JobInfo jobInfo = builder.build();
            if (jobScheduler != null && jobInfo != null) {
                int jobResult = jobScheduler.schedule(jobInfo);
                // The result is only logged; callers are not told whether scheduling succeeded.
                if (jobResult == JobScheduler.RESULT_SUCCESS) {
                    LogUtility.d("update", "Rescheduling job successful");
                } else {
                    LogUtility.d("update", "Rescheduling failed");
                }
            }
        } catch (Exception e) {
            // Any exception from building or scheduling the job, for example a persisted job
            // without the boot-completed permission, is caught here and only printed.
            e.printStackTrace();
        }
    }

    /**
     * Downloads the model for the given version and hands the response to AIModelUpdateTask
     * together with the download callback; when updates are disabled the callback gets
     * aiModelDownLoadFailure at once.
     */
    public static void saveAIModelToFilePath(Context mContext, String version, AIModelDownloadCallback aiModelDownloadCallback, SDKUpdateListener listener) {

        if (Objects.isNull(DefaultSDK.instance()) || !DefaultSDK.instance().isEnableUpdate()) {
            LogUtility.d("update", "Please enable updates to proceed further with the update process, set sdk.enableUpdates(true)");
            if (Objects.nonNull(aiModelDownloadCallback))
                aiModelDownloadCallback.aiModelDownLoadFailure();
            return;
        }

        LogUtility.d("update", "before starting getAIModelUpdate ..context is " + mContext);
        getApiService().getAiModelUpdate(version, "YOUR_API_KEY").enqueue(new Callback<AIModelResponse>() {
            @Override
            public void onResponse(Call<AIModelResponse> call, Response<AIModelResponse> response) {

                try {
                    // A response with no body is ignored, and the download callback is not called
                    // in that case.
                    if (Objects.nonNull(response.body())) {
                        AIModelResponse aiModelResponse = response.body();
                        LogUtility.d("update", "the context after ai update file response is :" + mContext);
                        // The task tells the callback once the model is stored, or that it failed.
                        new AIModelUpdateTask(aiModelResponse, listener, mContext, aiModelDownloadCallback).execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown while creating or starting the task are reported as a
                    // download failure.
                    if (Objects.nonNull(aiModelDownloadCallback))
                        aiModelDownloadCallback.aiModelDownLoadFailure();
                }
            }

            @Override
            public void onFailure(Call<AIModelResponse> call, Throwable t) {

                if (Objects.nonNull(aiModelDownloadCallback))
                    aiModelDownloadCallback.aiModelDownLoadFailure();
            }
        });
    }

    public static void saveBrandDetails(List<MaskDetails> response) {

        // A null or empty list writes nothing.
        if (Objects.nonNull(response) && response.size() > 0)
            MaskDAO.getInstance().updateOrInsert(response);
    }

    public static void saveBrandDetails(MaskDetails response) {

        // The one-item list is built before the null check, but it is written only for a non-null
        // response.
        List<MaskDetails> maskDetails = new ArrayList<>();
        maskDetails.add(response);
        if (Objects.nonNull(response))
            MaskDAO.getInstance().updateOrInsert(maskDetails);
    }

    /**
     * Prepares each MSS item and stores the whole batch; null or empty input does nothing.
     */
    private static void saveMSSData(List<MSSDataResponse> mssDataResponses) {

        if (mssDataResponses != null && mssDataResponses.size() > 0) {
            for (int i = 0; i < mssDataResponses.size(); i++) {
                MSSDataResponse mssDataItem = mssDataResponses.get(i);
                List<String> jsonData = mssDataItem.getData();
                // Each item's data list is turned into a JSON array and stored on the item before
                // the batch write, so the DAO receives the converted form.
                mssDataItem.setMssData(Utils.convertListToJSONArray(jsonData));
            }

            MSSCacheDAO.getInstance().updateOrInsert(mssDataResponses);
            // The in-memory MSS map is refreshed only after the DAO write, so it runs after the
            // new rows are stored.
            MSSCache.getInstance().updateMSSMap();
        }
    }


    /**
     * Writes the downloaded AI model file into its directory.
     * For writing permissions is required
     */
    public static void writeTheFileIntoDirectory(Context context, AIModelResponse aiModelResponse) {

        // When updates are disabled it returns without writing and without telling the caller.
        if (Objects.isNull(DefaultSDK.instance()) || !DefaultSDK.instance().isEnableUpdate()) {
            LogUtility.d("update", "Please enable updates to proceed further with the update process, set sdk.enableUpdates(true)");
            return;
        }

        if (Utils.isWritablePermissionsProvided(context)) {
            AIModelDAO aiModelDAO = AIModelDAO.getInstance();
            // The directory and file name come from the model stored in AIModelDAO, not from
            // aiModelResponse; only the file contents come from the argument, and with no stored
            // model nothing is written.
            AIModelResponse aiModel = aiModelDAO.getAIModel();
            if (Objects.nonNull(aiModel)) {
                String path = aiModel.getFilePath();
                File externalStoragePublicDirectory = new File(path);
                if (!externalStoragePublicDirectory.exists())
                    externalStoragePublicDirectory.mkdirs(); // Making the directory
                File mFile = new File(externalStoragePublicDirectory, aiModel.getFileName()); // File to write the model data into
                // Any existing file is deleted first, so a write error leaves no model file rather
                // than the previous one.
                if (mFile.exists()) {
                    mFile.delete();
                }

                try (FileOutputStream out = new FileOutputStream(mFile)) {
                    // getBytes() without a charset uses the platform default, which is UTF-8 on
                    // Android; write and flush errors are caught below and dropped silently.
                    out.write(aiModelResponse.getFileData().getBytes());
                    out.flush();
                } catch (Exception e) {

                }
            }
        } else {
            // Without storage permission the file is not written in this call; the permission is
            // only requested, so the write has to be started again once it is granted.
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            askForCallPermission(context, permissions);
        }
    }

    /**
     * Reports the highest version across all entries, with no filtering by SDK major version,
     * unlike checkForAIVersionUpdate.
     */
    public void checkForLatestAIModelVersion(AiModelVersionCallback aiModelVersionCallback) {

        if (Objects.isNull(DefaultSDK.instance()) || !DefaultSDK.instance().isEnableUpdate()) {
            LogUtility.d("update", "Please enable updates to proceed further with the update process, set sdk.enableUpdates(true)");
            if (Objects.nonNull(aiModelVersionCallback))
                aiModelVersionCallback.latestVersionRetrievalFailed();
            return;
        }

        APIService apiService = getApiService();
        LogUtility.d("update", "checkForLatestAIModelVersion called");
        apiService.getLatestAiModelVersion("YOUR_API_KEY").enqueue(new Callback<List<AiModelVersionsResponse>>() {
            @Override
            public void onResponse(Call<List<AiModelVersionsResponse>> call, Response<List<AiModelVersionsResponse>> response) {
                LogUtility.d("update", "checkForLatestAIModelVersion onResponse: " + response.body());
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {

                    // "0.0" is the starting floor and is reported if no entry beats it. Example:
                    // "1.2", "1.10" and a null entry give "1.10", while only "0" or "0.0.0" gives
                    // "0.0", since those compare equal to the floor.
                    String latestVersion = "0.0";
                    for (int i = 0; i < response.body().size(); i++) {
                        AiModelVersionsResponse aiModelVersionsResponse = response.body().get(i);
                        // Versions are compared part by part: "2.10" counts as newer than "2.9".
                        if (Objects.nonNull(aiModelVersionsResponse) && !TextUtils.isEmpty(aiModelVersionsResponse.getVersion()) && compareVersions(aiModelVersionsResponse.getVersion(), latestVersion) > 0) {
                            latestVersion = aiModelVersionsResponse.getVersion();
                        }
                    }

                    if (Objects.nonNull(aiModelVersionCallback))
                        aiModelVersionCallback.latestVersion(latestVersion);
                } else {

                    if (Objects.nonNull(aiModelVersionCallback))
                        aiModelVersionCallback.latestVersionRetrievalFailed();
                }
            }

            @Override
            public void onFailure(Call<List<AiModelVersionsResponse>> call, Throwable t) {
                LogUtility.d("update", "checkForLatestAIModelVersion failed: " + t.getMessage());
                if (Objects.nonNull(aiModelVersionCallback))
                    aiModelVersionCallback.latestVersionRetrievalFailed();
            }
        });
    }

    /**
     * Hands the callback every version string in the order the server returned them, nulls
     * included, with no filtering or sorting; failure is reported through
     * latestVersionRetrievalFailed.
     */
    public void getAllAIVersions(AiModelVersionCallback aiModelVersionCallback) {

        if (Objects.isNull(DefaultSDK.instance()) || !DefaultSDK.instance().isEnableUpdate()) {
            LogUtility.d("update", "Please enable updates to proceed further with the update process, set sdk.enableUpdates(true)");
            if (Objects.nonNull(aiModelVersionCallback))
                aiModelVersionCallback.latestVersionRetrievalFailed();
            return;
        }

        APIService apiService = getApiService();
        LogUtility.d("update", "checkForLatestAIModelVersion called");
        apiService.getLatestAiModelVersion("YOUR_API_KEY").enqueue(new Callback<List<AiModelVersionsResponse>>() {
            @Override
            public void onResponse(Call<List<AiModelVersionsResponse>> call, Response<List<AiModelVersionsResponse>> response) {
                LogUtility.d("update", "checkForLatestAIModelVersion onResponse: " + response.body());
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {

                    List<String> allVersions = new ArrayList<>();
                    for (int i = 0; i < response.body().size(); i++) {
                        allVersions.add(response.body().get(i).getVersion());
                    }

                    if (Objects.nonNull(aiModelVersionCallback))
                        aiModelVersionCallback.allVersions(allVersions);
                } else {

                    if (Objects.nonNull(aiModelVersionCallback))
                        aiModelVersionCallback.latestVersionRetrievalFailed();
                }
            }

            @Override
            public void onFailure(Call<List<AiModelVersionsResponse>> call, Throwable t) {
                LogUtility.d("update", "checkForLatestAIModelVersion failed: " + t.getMessage());
                if (Objects.nonNull(aiModelVersionCallback))
                    aiModelVersionCallback.latestVersionRetrievalFailed();
            }
        });
    }

    /**
     * Asks the server for brand details keyed by the mask's hash and stores any non-empty result;
     * when updates are disabled it returns without a request.
     */
    public static void updateBrandDetailsForMask(String masked) {

        if (Objects.isNull(DefaultSDK.instance()) || !DefaultSDK.instance().isEnableUpdate()) {
            LogUtility.d("update", "Please enable updates to proceed further with the update process, set sdk.enableUpdates(true)");
            return;
        }

        APIService apiService = getApiService();
        String hash;
        try {
            // The server gets the mask's hash, not the mask. If hashing throws, no request is sent.
            hash = String.valueOf(UpdateUtils.getHash(masked));
        } catch (Exception e) {
            // Unable to generate hash
            return;
        }
        apiService.getBrandDetails(hash, "YOUR_API_KEY").enqueue(new Callback<List<MaskDetails>>() {
            @Override
            public void onResponse(Call<List<MaskDetails>> call, Response<List<MaskDetails>> response) {

                // Unsuccessful responses, empty bodies and network failures are all ignored, and
                // nothing is reported back to the caller.
                if (response.isSuccessful()) {
                    // the response is successful
                    if (response.body() != null && response.body().size() > 0) {
                        saveBrandDetails(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MaskDetails>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the MSS data for one scenario and stores it through saveMSSData, which also
     * refreshes the in-memory MSS map.
     */
    public static void updateMSSDataFor(String scenario) {

        if (Objects.isNull(DefaultSDK.instance()) || !DefaultSDK.instance().isEnableUpdate()) {
            LogUtility.d("update", "Please enable updates to proceed further with the update process, set sdk.enableUpdates(true)");
            return;
        }

        APIService apiService = getApiService();
        apiService.getMSSDetails(scenario, "YOUR_API_KEY").enqueue(new Callback<MSSDataResponse>() {
            @Override
            public void onResponse(Call<MSSDataResponse> call, Response<MSSDataResponse> response) {
                if (response.isSuccessful() && Objects.nonNull(response.body())) {
                    MSSDataResponse mssDataResponse = response.body();
                    // The single response is wrapped in a list so that it goes through the same
                    // conversion, batch write and cache refresh as the force-update data.
                    List<MSSDataResponse> mssDataResponses = new ArrayList<>();
                    mssDataResponses.add(mssDataResponse);
                    saveMSSData(mssDataResponses);
                }
            }

            @Override
            public void onFailure(Call<MSSDataResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Does the same download as saveAIModelToFilePath but gives the task no download callback, so
     * failures and the disabled case are not reported to the caller.
     */
    public static void updateAIModel(Context mContext, SDKUpdateListener updateListener, String version) {

        if (Objects.isNull(DefaultSDK.instance()) || !DefaultSDK.instance().isEnableUpdate()) {
            LogUtility.d("update", "Please enable updates to proceed further with the update process, set sdk.enableUpdates(true)");
            return;
        }

        LogUtility.d("update", "before starting getAIModelUpdate ..context is " + mContext);
        getApiService().getAiModelUpdate(version, "YOUR_API_KEY").enqueue(new Callback<AIModelResponse>() {
            @Override
            public void onResponse(Call<AIModelResponse> call, Response<AIModelResponse> response) {

                try {
                    if (Objects.nonNull(response.body())) {
                        AIModelResponse aiModelResponse = response.body();
                        LogUtility.d("update", "the context after ai update file response is :" + mContext);
                        // null is passed as the download callback; only updateListener is handed
                        // to the task.
                        new AIModelUpdateTask(aiModelResponse, updateListener, mContext, null).execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AIModelResponse> call, Throwable t) {

            }
        });
    }

}
