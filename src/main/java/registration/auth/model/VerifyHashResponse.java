/*
 * For the boolean isVerified field, Lombok generates the getter isVerified(), which verifyHash
 * returns.
 */
package registration.auth.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class VerifyHashResponse {
  private String status;
  private boolean isVerified;
}
