/*
 * Lombok generates the getters, equality and toString, and Gson fills the fields from JSON keys
 * matching their names.
 */
package registration.auth.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class AgentDetails {
  private int agentId;
  private String publicKey;
  private String agentName;
  private String partnerId;
}
