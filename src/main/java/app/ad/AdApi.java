package app.ad;

import com.dorvevio.model_base.net.ApiResponse;
import com.valtavo.master.model_ad.bean.AdConfig;

import ee.a_2;
import ee.o_2;

import java.util.Map;

import jc.Continuation;

public interface AdApi {
    /**
     * The result arrives through the Continuation as an ApiResponse wrapping AdConfig.
     */
    @o_2("/v1/app/mobile/conf")
    Object fetchAdConfig(@a_2 Map<String, Object> pBody, Continuation<? super ApiResponse<AdConfig>> pContinuation);

}
