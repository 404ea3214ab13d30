/*
 * Retrofit description of the VPN backend: three POST calls that take a free-form JSON body and
 * answer in the ApiResponse envelope, plus a GET that returns the device's IP details.
 */
package app.api;

import com.dorvevio.model_base.net.ApiResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.strongswan.android.bean.IpInfo;
import org.strongswan.android.bean.VpnInfo;
import org.strongswan.android.bean.VpnServerBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit treats methods ending in a Continuation as Kotlin suspend functions, and they may
 * return COROUTINE_SUSPENDED. getIpInfo instead returns a Call that the caller must execute or
 * enqueue.
 */
public interface VpnApiService {
    /**
     * The servers the list screen shows.
     */
    @POST("/v1/vpn/list")
    Object getVpnServer(@Body Map<String, Object> body, Continuation<? super ApiResponse<List<VpnServerBean>>> continuation);

    /**
     * Connection details of one server; id 0 asks for the default server.
     */
    @POST("/v1/vpn/info")
    Object getVpnInfo(@Body Map<String, Object> body, Continuation<? super ApiResponse<VpnInfo>> continuation);

    /**
     * Reports a failed or timed-out connection.
     */
    @POST("/v1/vpn/error")
    Object uploadErrorInfo(@Body Map<String, Object> body, Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Where the device appears to be, as the IP lookup service sees it.
     */
    @GET("/json")
    Call<IpInfo> getIpInfo();
}
