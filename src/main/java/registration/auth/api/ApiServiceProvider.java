package registration.auth.api;

import h.h0.a_2;
import h.x;

import j.u;

import java.io.IOException;
import java.util.Properties;

/**
 * Lazily created, process-wide holder of the AuthApi client. The base URL is read from
 * config.properties on the classpath.
 */
public class ApiServiceProvider {

  private AuthApi authApi;
  private static ApiServiceProvider instance;

  private ApiServiceProvider() throws InstantiationException {
    try {
      Properties properties = new Properties();
      properties.load(ApiServiceProvider.class.getClassLoader().getResourceAsStream("config.properties"));
      a_2 loggingInterceptor = new a_2();
      loggingInterceptor.a(a_2.a_3.BODY);
      x.a_2 clientBuilder = new x.a_2();
      clientBuilder.a(loggingInterceptor);
      x client = clientBuilder.a();

      u.b_2 retrofitBuilder = new u.b_2();
      retrofitBuilder.a(properties.getProperty("secure.messaging.base.url"));
      retrofitBuilder.a(client);
      retrofitBuilder.a(j.z.a.a_2.a());

      u retrofit = retrofitBuilder.a();
      authApi = retrofit.a(AuthApi.class);
    } catch (IOException e) {
      // Only the message of the load failure is kept, not its cause.
      throw new InstantiationException(e.getMessage());
    }
  }

  /**
   * Builds at most once under the class lock. Later calls return the same instance.
   */
  public static ApiServiceProvider getInstance() throws InstantiationException {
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
