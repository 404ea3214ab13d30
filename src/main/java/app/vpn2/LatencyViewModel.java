/*
 * Offers three server requests and an IP lookup. The server requests each build a ServerCallBlock,
 * give it a call index and a parameter map, and run it through one lazily created ServerRepository
 * by passing the block and the caller's Continuation to executeHttp. The IP lookup is
 * fire-and-forget: it goes through its own lazily resolved service, and its result is posted to
 * ipInfo for observers. Both lazies are filled by their supplier singletons on first access.
 */
package app.vpn2;

import kotlin.LazyKt;

import androidx.lifecycle.MutableLiveData;

import app.api.VpnApiService;

import com.dorvevio.model_base.net.ApiResponse;
import com.dorvevio.model_base.net.BaseViewModel;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import org.strongswan.android.bean.IpInfo;
import org.strongswan.android.bean.VpnInfo;
import org.strongswan.android.bean.VpnServerBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.Lazy;

public final class LatencyViewModel extends BaseViewModel {
    /**
     * Created on the first getRepository call; all three request methods share this one
     * repository.
     */
    public final Lazy repository =
            LazyKt.lazy(RepositorySupplier.INSTANCE);

    public final ServerRepository getRepository() {
        return (ServerRepository) this.repository.getValue();
    }

    /**
     * Resolves ApiClient.ipApi on first use; only startIpRefresh reads it.
     */
    public final Lazy ipApi = LazyKt.lazy(ApiClientSupplier.INSTANCE);

    /**
     * The last answer of the IP lookup; stays null until startIpRefresh gets one.
     */
    public final MutableLiveData<IpInfo> ipInfo = new MutableLiveData<>();

    public final Object getVpnServer(Continuation<? super ApiResponse<List<VpnServerBean>>> continuation) {
        ServerRepository repository = getRepository();
        // Index 0 with an empty map; whatever executeHttp returns is passed straight back to the
        // caller.
        return repository.executeHttp(new ServerCallBlock(repository, 0, MapsKt.emptyMap()), continuation);
    }

    /**
     * vpnId 0 asks the server for its default server.
     */
    public final Object getVpnInfo(int vpnId, Continuation<? super ApiResponse<VpnInfo>> continuation) {
        ServerRepository repository = getRepository();
        // Index 1 with vpnId boxed under the key "id", e.g. vpnId 7 gives {id=7}.
        return repository.executeHttp(new ServerCallBlock(repository, 1, MapsKt.mapOf(TuplesKt.to("id", vpnId))), continuation);
    }

    public final Object uploadErrorInfo(long elapsedSeconds, String errCode, String errMsg, String serverName, Continuation<? super ApiResponse<Object>> continuation) {
        ServerRepository repository = getRepository();
        // Keys are fixed; values go in as given, e.g. elapsedSeconds 42 becomes time=42 as a Long,
        // and null strings stay null entries.
        Map<String, Object> body = MapsKt.mapOf(TuplesKt.to("time", elapsedSeconds), TuplesKt.to("errCode", errCode),
                TuplesKt.to("errMsg", errMsg), TuplesKt.to("serverName", serverName));
        return repository.executeHttp(new ServerCallBlock(repository, 2, body), continuation);
    }

    /**
     * Asks the IP lookup service where the device appears to be; the answer lands in ipInfo, a
     * failed lookup leaves the last one.
     */
    public final void startIpRefresh() {
        ((VpnApiService) this.ipApi.getValue()).getIpInfo().enqueue(new Callback<IpInfo>() {
            @Override
            public void onResponse(Call<IpInfo> call, Response<IpInfo> response) {
                // Error statuses and empty bodies are dropped, so ipInfo only ever receives
                // non-null answers; postValue works from any thread and delivers the value on the
                // main thread.
                if (response.isSuccessful() && response.body() != null) {
                    ipInfo.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<IpInfo> call, Throwable t) {
            }
        });
    }
}
