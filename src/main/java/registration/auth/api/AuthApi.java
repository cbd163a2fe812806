/*
 * Declares three calls on the registration service, with paths resolved against the provider's
 * base URL. The device call and the hash-verify call post form-encoded fields, and the agent
 * lookup is a GET with a query parameter. The two authenticated calls send the token unchanged as
 * the Authorization header.
 */
package registration.auth.api;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import registration.auth.model.AuthenticateDeviceResponse;
import registration.auth.model.GetAgentDetailsResponse;
import registration.auth.model.VerifyHashResponse;

public interface AuthApi {

  @FormUrlEncoded
  @POST("registration/api/v1/auth/device")
  Call<AuthenticateDeviceResponse> authenticateDevice(@Field("deviceId") String deviceId);

  /**
   * The message field carries whatever string the caller passes, which SecureAuthenticator fills
   * with the computed hash.
   */
  @FormUrlEncoded
  @POST("registration/api/v1/hash/verify")
  Call<VerifyHashResponse> verifyHash(@Header("Authorization") String authToken,
                                       @Field("message") String messageBody);

  /**
   * Each call returns a list of agents, and SecureAuthenticator reads only the first.
   */
  @GET("registration/api/v1/agent")
  Call<GetAgentDetailsResponse> getAgentDetails(@Header("Authorization") String authToken,
                                                 @Query("senderId") String senderId);

}
