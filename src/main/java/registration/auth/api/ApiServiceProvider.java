/*
 * Creates a single shared AuthApi, lazily and once per class loader. The first getInstance call
 * runs the constructor, which reads the base URL from config.properties on the classpath and
 * builds an OkHttp client and a Gson-backed Retrofit. An IOException during setup becomes an
 * InstantiationException, and because instance is then still null, the next call tries again.
 */
package registration.auth.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ApiServiceProvider {

  private AuthApi authApi;
  private static volatile ApiServiceProvider instance;

  private ApiServiceProvider() throws InstantiationException {
    try {
      Properties properties = new Properties();
      // A missing resource gives a null stream, and Properties.load rejects null with a
      // NullPointerException, which this catch does not handle.
      try (InputStream in = ApiServiceProvider.class.getClassLoader().getResourceAsStream("config.properties")) {
        properties.load(in);
      }
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      // Level NONE makes the interceptor log nothing, although it stays in the chain.
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      clientBuilder.addInterceptor(loggingInterceptor);
      OkHttpClient client = clientBuilder.build();

      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      // Retrofit requires a non-null base URL ending in a slash, so the relative paths in AuthApi
      // resolve under it.
      retrofitBuilder.baseUrl(properties.getProperty("secure.messaging.base.url"));
      retrofitBuilder.client(client);
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

      Retrofit retrofit = retrofitBuilder.build();
      authApi = retrofit.create(AuthApi.class);
    } catch (IOException e) {
      throw new InstantiationException(e.getMessage());
    }
  }

  public static ApiServiceProvider getInstance() throws InstantiationException {
    // The volatile field and second null check inside the lock keep concurrent first callers from
    // building two providers.
    if (instance == null) {
      synchronized (ApiServiceProvider.class) {
        if (instance == null) {
          instance = new ApiServiceProvider();
        }
      }
    }
    return instance;
  }

  public AuthApi getAuthApi() {
    return authApi;
  }
}
