package com.evrilor.registration.utils;

import android.content.Context;

import com.evrilor.registration.enums.OptInOutStatus;

import app.inbox.InboxClient;

import registration.livedata.SimLiveDataRegistry;
import registration.model.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's opt-in / opt-out choice for the chat feature to the server. Only a choice the
 * server accepted is kept (as "opted_in_out_status", read by RegistrationManager.getOptInOutStatus).
 * Observers of 1009 hear the kept status, or FAILED when the server was not reached or refused it.
 */
public class OptInOutHandler {

    private final Context context;
    private final OptInOutStatus optInOutStatus;

    public OptInOutHandler(Context context, OptInOutStatus optInOutStatus) {
        this.context = context;
        this.optInOutStatus = optInOutStatus;
    }

    public void updateOptInOut() {
        String apiKey = SecurePreferences.getInstance(context).getStringValue("api_key");
        boolean optOut = optInOutStatus == OptInOutStatus.OPT_OUT;
        InboxClient.getInstance().getApi().setOptOut(apiKey, optOut).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (response.isSuccessful()) {
                    AppLogger.logInfo("auto", "Opt in/out updated to server: " + optInOutStatus);
                    SecurePreferences.getInstance(context).putString("opted_in_out_status", optInOutStatus.name());
                    SimLiveDataRegistry.postSimValue(1009, optInOutStatus);
                } else {
                    AppLogger.logInfo("auto", "Opt in/out NOT updated to server with status " + response.code());
                    SimLiveDataRegistry.postSimValue(1009, OptInOutStatus.FAILED);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                AppLogger.logInfo("auto", "Opt in/out update failed: " + t.getMessage());
                SimLiveDataRegistry.postSimValue(1009, OptInOutStatus.FAILED);
            }
        });
    }
}
