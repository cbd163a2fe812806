package registration.auth.api;

import j.a0.d_2;
import j.a0.e_2;
import j.a0.b_2;
import j.a0.h_2;
import j.a0.l;
import j.a0.q;

import registration.auth.model.AuthenticateDeviceResponse;
import registration.auth.model.GetAgentDetailsResponse;
import registration.auth.model.VerifyHashResponse;

/**
 * Paths are relative to the base URL set in ApiServiceProvider. The verify and agent calls take
 * the token from authenticateDevice as Authorization.
 */
public interface AuthApi {

  @d_2
  @l("registration/api/v1/auth/device")
  j.d_2<AuthenticateDeviceResponse> authenticateDevice(@b_2("deviceId") String deviceId);

  @d_2
  @l("registration/api/v1/hash/verify")
  j.d_2<VerifyHashResponse> verifyHash(@h_2("Authorization") String authToken,
                                       @b_2("message") String messageBody);

  @e_2("registration/api/v1/agent")
  j.d_2<GetAgentDetailsResponse> getAgentDetails(@h_2("Authorization") String authToken,
                                                 @q("senderId") String senderId);

}
