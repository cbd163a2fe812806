package app.inbox;

import android.os.Handler;
import android.os.Looper;

import com.evrilor.registration.utils.SecurePreferences;

import io.evrilor.smsapp.app.MainApplication;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class InboxClient {

  private static InboxClient instance;

  private Retrofit client;

  public InboxClient(){
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.followSslRedirects(true);
    clientBuilder.readTimeout(60, TimeUnit.SECONDS);
    clientBuilder.connectTimeout(60, TimeUnit.SECONDS);

    final OkHttpClient httpClient = clientBuilder.build();

    Retrofit.Builder restAdapterBuilder = new Retrofit.Builder();

    // Retrofit requires the base URL to end with "/". The "messaging_server_url" setting, read
    // when the client is made, points it elsewhere.
    restAdapterBuilder.baseUrl(SecurePreferences.getInstance(MainApplication.getContext())
        .getStringOrDefault("messaging_server_url", "https://messaging.example/"));
    restAdapterBuilder.client(httpClient);

    // Replies are handed to the callbacks on the main thread, as Retrofit does on a device.
    final Handler mainThread = new Handler(Looper.getMainLooper());
    restAdapterBuilder.callbackExecutor(new Executor() {
      @Override public void execute(Runnable command) {
        mainThread.post(command);
      }
    });

    // Each request gets a one-slot tag array that is filled with the call created for it.
    restAdapterBuilder.callFactory(new Call.Factory() {
      @Override public Call newCall(Request request) {
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.tag(new Object[]{null});
        Request taggedRequest = requestBuilder.build();
        Call call = httpClient.newCall(taggedRequest);
        ((Object[]) taggedRequest.tag())[0] = call;
        return call;
      }
    });

    restAdapterBuilder.addConverterFactory(GsonConverterFactory.create());
    client = restAdapterBuilder.build();
    }

  /**
   * Lazily creates one shared instance on first use.
   */
  public static InboxClient getInstance(){
    if (instance == null) {
      instance = new InboxClient();
    }
      return instance;
  }

  public InboxApi getApi(){
      return client.create(InboxApi.class);
    }
}
