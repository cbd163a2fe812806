/*
 * Gson fills this device-auth reply, and only authToken is read by SecureAuthenticator.
 */
package registration.auth.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class AuthenticateDeviceResponse {
  private String success;
  private String authToken;
}
