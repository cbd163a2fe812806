/*
 * Authenticates a device and then checks message hashes against a remote service. The Builder
 * collects a device id and a private key, and build() calls initialize(), which obtains an auth
 * token by posting the device id. verifyHash then uses that token to look up the sender's agent.
 * It derives a secret key from the agent's public key and this instance's private key, hashes the
 * message with it, and asks the service whether that hash is verified. Retrofit's execute() is
 * synchronous, so build() and verifyHash block the calling thread. Checked failures are rethrown
 * as the unchecked AuthException.
 */
package registration.auth;

import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.key.EvrilorPublicKey;

import retrofit2.Response;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Optional;

import javax.crypto.SecretKey;

import registration.auth.api.ApiServiceProvider;
import registration.auth.api.AuthApi;
import registration.auth.error.AuthException;
import registration.auth.model.AgentDetails;
import registration.auth.model.AuthenticateDeviceResponse;
import registration.auth.model.GetAgentDetailsResponse;
import registration.auth.model.VerifyHashResponse;

public final class SecureAuthenticator {

  private EvrilorPrivateKey privateKey;
  private String deviceId;
  private String authToken;

  /**
   * Field initializers run inside the constructor, so if getInstance fails its
   * InstantiationException leaves the private constructor and build().
   */
  private AuthApi authApi = ApiServiceProvider.getInstance().getAuthApi();
  private EvrilorKeyGenerator keyGenerator = EvrilorKeyGenerator.getInstance();

  /**
   * Needs privateKey and deviceId to be assigned first. If key generation throws,
   * authenticateDevice is never reached and authToken stays null.
   */
  private void initialize() {
    try {
      EvrilorKeyGenerator
          .getInstance()
          .generatePublicKey(this.privateKey);
      authenticateDevice();
    } catch (InvalidKeySpecException | NoSuchAlgorithmException | NoSuchProviderException e) {
      throw new AuthException(e);
    }
  }

  /**
   * Private, so instances come only from Builder.build(), which also runs initialize().
   */
  private SecureAuthenticator() throws InstantiationException {
    // Default Constructor
  }

  /**
   * A non-successful HTTP status or a null body on the agent lookup becomes an IOException, and
   * then an AuthException. A null verify body throws AuthException directly.
   */
  public final boolean verifyHash(String senderId, String message) {
    try {
      Response<GetAgentDetailsResponse> getAgentDetailsResponse =
          authApi.getAgentDetails(authToken, senderId).execute();
      if (!getAgentDetailsResponse.isSuccessful()) {
        throw new IOException("Get Agent Details Failed");
      }

      GetAgentDetailsResponse details = getAgentDetailsResponse.body();
      if (details == null) {
        throw new IOException("Details Fetch By Sender Id Failed");
      }

      // Only the first agent is used when several are returned, and an empty list makes the method
      // return false without calling the verify endpoint.
      Optional<AgentDetails> optional = details
          .getListOfAgents()
          .stream()
          .findFirst();

      if (optional.isPresent()) {
        AgentDetails agentDetails = optional.get();
        EvrilorPublicKey publicKey = new EvrilorPublicKey(agentDetails.getPublicKey());
        // Pairs the remote agent's public key with this device's private key, so both inputs must
        // be compatible with keyGenerator's algorithm.
        SecretKey secretKey = keyGenerator.generateSharedSecretKey(publicKey, privateKey);

        String hashCode = keyGenerator.generateHash(secretKey, message);
        // Only the derived hash is sent, in the form field named message, and never the message
        // text itself.
        Response<VerifyHashResponse> verifyHashResponse = authApi.verifyHash(authToken, hashCode).execute();

        if (!verifyHashResponse.isSuccessful()) {
          throw new IOException("Hash Verification Failed");
        }

        VerifyHashResponse response = verifyHashResponse.body();
        if (response == null) {
          throw new AuthException("Unable To Fetch Verify Hash Response");
        }
        return response.isVerified();
      } else {
        return false;
      }
    } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException
        | InvalidKeySpecException e) {
      throw new AuthException(e);
    }
  }

  /**
   * Stores the token from the response unchanged. verifyHash later sends it as the raw
   * Authorization header value, and if the response carries no token it stays null.
   */
  private void authenticateDevice() {
    try {
      Response<AuthenticateDeviceResponse> authenticateDeviceResponse =
          authApi.authenticateDevice(deviceId).execute();

      if (!authenticateDeviceResponse.isSuccessful()) {
        throw new IOException("Unable To Authenticate Device");
      }

      AuthenticateDeviceResponse response = authenticateDeviceResponse.body();
      if (response == null) {
        throw new IOException("Unable To Get Authenticate Device Response");
      }

      this.authToken = response.getAuthToken();
    } catch (IOException e) {
      throw new AuthException(e);
    }
  }

  /**
   * Neither setter checks its argument, so a missing value reaches initialize() as null.
   */
  public static class Builder {

    private EvrilorPrivateKey privateKey;
    private String deviceId;

    public Builder setPrivateKey(EvrilorPrivateKey privateKey) {
      this.privateKey = privateKey;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public SecureAuthenticator build() throws InstantiationException {
      SecureAuthenticator secureAuthenticator = new SecureAuthenticator();
      secureAuthenticator.deviceId = deviceId;
      secureAuthenticator.privateKey = privateKey;
      // Runs only after both fields are copied, because initialize reads them and makes the
      // network call that sets authToken.
      secureAuthenticator.initialize();
      return secureAuthenticator;
    }
  }
}
