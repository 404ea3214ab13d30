/*
 * Declares the Retrofit POST call that sends a map body and yields an ApiResponse wrapping
 * AdConfig, used as a Kotlin suspend function.
 */
package app.ad;

import com.dorvevio.model_base.net.ApiResponse;
import com.valtavo.master.model_ad.bean.AdConfig;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AdApi {
    @POST("/v1/app/mobile/conf")
    Object fetchAdConfig(@Body Map<String, Object> body, Continuation<? super ApiResponse<AdConfig>> continuation);

}
