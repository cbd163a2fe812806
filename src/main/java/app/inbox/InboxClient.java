package app.inbox;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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

    // Retrofit requires the base URL to end with "/".
    restAdapterBuilder.baseUrl("https://messaging.example/");
    restAdapterBuilder.client(httpClient);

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
