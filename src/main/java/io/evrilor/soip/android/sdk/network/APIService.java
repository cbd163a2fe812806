package io.evrilor.soip.android.sdk.network;

import io.evrilor.soip.android.sdk.MaskDetails;
import io.evrilor.soip.android.sdk.models.AIModelResponse;
import io.evrilor.soip.android.sdk.models.AiModelVersionsResponse;
import io.evrilor.soip.android.sdk.models.ForceUpdateModel;
import io.evrilor.soip.android.sdk.models.MSSDataResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The update server's calls, under the UPDATE_URL base (RetrofitClientInstance); each passes the
 * API key as the query parameter "apiKey":
 * <ul>
 * <li>GET soip/update: brand details, card templates and model versions (ForceUpdateModel);</li>
 * <li>GET soip/versions: the model versions offered;</li>
 * <li>GET soip/model?version=: the model bundle of that version (AIModelResponse);</li>
 * <li>GET soip/mss?scenario=: the card template with that id;</li>
 * <li>GET soip/brands?hash=: the brand details of the masks with that hash (UpdateUtils.getHash).</li>
 * </ul>
 */
public interface APIService {

    @GET("soip/update")
    Call<ForceUpdateModel> getForceUpdateDetails(@Query("apiKey") String apiKey);

    @GET("soip/versions")
    Call<List<AiModelVersionsResponse>> getLatestAiModelVersion(@Query("apiKey") String apiKey);

    @GET("soip/model")
    Call<AIModelResponse> getAiModelUpdate(@Query("version") String version, @Query("apiKey") String apiKey);

    @GET("soip/mss")
    Call<MSSDataResponse> getMSSDetails(@Query("scenario") String scenario, @Query("apiKey") String apiKey);

    @GET("soip/brands")
    Call<List<MaskDetails>> getBrandDetails(@Query("hash") String hash, @Query("apiKey") String apiKey);
}
