/*
 * Gson fills this from the agent lookup, and listOfAgents is null if the key is absent.
 */
package registration.auth.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class GetAgentDetailsResponse {
  private String status;
  private List<AgentDetails> listOfAgents;
}
