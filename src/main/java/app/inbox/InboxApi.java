/*
 * Declares the inbox service's HTTP endpoints for Retrofit. InboxClient builds the implementation
 * with a Gson converter and a base URL, and each method returns an unexecuted Call that the caller
 * must execute or enqueue. Phone-scoped endpoints put the country code and number into the path
 * and send the credential in a "key" header. Registration and opt-out calls carry the apiKey as a
 * form field. The methods that take @Url let callers reach any path with a map of parameters.
 */
package app.inbox;

import registration.model.BotListResponse;
import registration.model.ConfigResponse;
import registration.model.ConversationItem;
import registration.model.InboundMessage;
import registration.model.MessageTimestamp;
import registration.model.PublicKeyResponse;
import registration.model.ReceiptTimestamps;
import registration.model.StatusResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface InboxApi {

  @FormUrlEncoded
  @POST("/inbox/v1/register/verify")
  Call<StatusResponse> verifyRegistration(@Field("apiKey") String apiKey,
                                          @Field("phoneNumber") String phone,
                                          @Field("publicKey") String publicKey,
                                          @Field("simPos") int simPos,
                                          @Field("imsi") String imsi,
                                          @Field("otp") String otp,
                                          @Field("sequenceNumber") String sequenceNumber,
                                          @Field("uniqueKey") String uniqueKey);

  /**
   * sequenceNumber is an int here but a String in verifyRegistration; both reach the server as the
   * same decimal text, for example 7 becomes "7".
   */
  @FormUrlEncoded
  @POST("/inbox/v1/register/phone")
  Call<StatusResponse> registerPhone(@Field("apiKey") String apiKey,
                                     @Field("phoneNumber") String phone,
                                     @Field("sequenceNumber") int sequenceNumber);

  @GET("/inbox/phone/{country_code}/{phone_number}/messages")
  Call<List<InboundMessage>> getMessages(@Path("country_code") String country_code,
                                         @Path("phone_number") String phone_number,
                                         @Header("key") String key);

  /**
   * The "key" header authenticates the caller. The reply is read as a PublicKeyResponse, not as a
   * delivery record.
   */
  @GET("/inbox/phone/{country_code}/{phone_number}/status/{to_phone_number}")
  Call<PublicKeyResponse> getDeliveryStatus(@Path("country_code") String country_code,
                                            @Path("phone_number") String phone_number,
                                            @Path("to_phone_number") String to_phone_number,
                                            @Header("key") String key);

  /**
   * dest and message go in the form body, while the sender's number is taken from the path.
   */
  @FormUrlEncoded
  @POST("/inbox/phone/{country_code}/{phone_number}/messages")
  Call<MessageTimestamp> sendMessage(@Path("country_code") String country_code,
                                     @Path("phone_number") String phone_number,
                                     @Field("dest") String dest,
                                     @Field("message") String message,
                                     @Header("key") String key);

  @FormUrlEncoded
  @POST("/inbox/phone/{country_code}/{phone_number}/messages/bot")
  Call<MessageTimestamp> sendBotMessage(@Path("country_code") String country_code,
                                        @Path("phone_number") String phone_number,
                                        @Field("dest") String dest,
                                        @Field("message") String message,
                                        @Header("key") String key);

  /**
   * ts is a long sent as decimal text, so a millisecond time such as 1000 is sent as "1000" with
   * no unit attached.
   */
  @FormUrlEncoded
  @POST("/inbox/phone/{country_code}/{phone_number}/messages/{message_id}")
  Call<ReceiptTimestamps> updateMessageStatus(@Path("country_code") String country_code,
                                              @Path("phone_number") String phone_number,
                                              @Path("message_id") String message_id,
                                              @Field("dest") String dest,
                                              @Field("status") String status,
                                              @Field("ts") long timestamp,
                                              @Header("key") String key);

  /**
   * The trailing "/" in the path is kept as written. Entries of postParams become query
   * parameters, and Retrofit rejects the call if a key or value in the map is null.
   */
  @GET("/inbox/v1/phone/{country_code}/{phone_number}/status/")
  Call<BotListResponse> getPhoneStatus(@Path("country_code") String country_code,
                                       @Path("phone_number") String phone_number,
                                       @Header("key") String key,
                                       @QueryMap HashMap<String, Object> postParams);

  /**
   * The boolean is sent as the text "true" or "false".
   */
  @FormUrlEncoded
  @POST("/inbox/v1/register/optOut/")
  Call<StatusResponse> setOptOut(@Field("apiKey") String apiKey, @Field("optOut") boolean optOut);

  @GET
  Call<ArrayList<ConversationItem>> getConversations(@Url String path,
                                                     @QueryMap HashMap<String, Object> postParams);

  @GET
  Call<ConfigResponse> getFormResult(@Url String path, @QueryMap HashMap<String, Object> postParams);

  /**
   * These generic posts differ only in how the reply is parsed: ConfigResponse, an untyped Object,
   * or StatusResponse. postFormRaw and postFormStrings accept only String values.
   */
  @FormUrlEncoded
  @POST
  Call<ConfigResponse> postFormObject(@Url String path, @FieldMap HashMap<String, Object> postParams);

  @FormUrlEncoded
  @POST
  Call<Object> postFormRaw(@Url String path, @FieldMap HashMap<String, String> postParams);

  @FormUrlEncoded
  @POST
  Call<StatusResponse> postFormResult(@Url String path, @FieldMap HashMap<String, Object> postParams);

  @FormUrlEncoded
  @POST
  Call<StatusResponse> postFormAck(@Url String path, @FieldMap HashMap<String, Object> postParams);

  @FormUrlEncoded
  @POST
  Call<StatusResponse> postFormStrings(@Url String path, @FieldMap HashMap<String, String> postParams);

  /**
   * Both simData and simData2 are sent under the same "imsis" name, so the body can carry that key
   * twice. A null argument is left out.
   */
  @FormUrlEncoded
  @POST
  Call<StatusResponse> postSimInfo(@Url String path, @FieldMap Map<String, Object> postParams,
                                   @Field("imsis") String simData, @Field("imsis") String simData2);
  /**
   * This path has no leading "/", so it resolves below the base URL's own path. The other fixed
   * paths resolve from the host root. With a base path of "/api/", this call goes to
   * "/api/inbox/v1/...".
   */
  @FormUrlEncoded
  @POST("inbox/v1/register/lastActiveTime/")
  Call<StatusResponse> updateLastActiveTime(@Field("apiKey") String apiKey,
                                            @Field("lastActiveTime") long lastActiveTime);

}
