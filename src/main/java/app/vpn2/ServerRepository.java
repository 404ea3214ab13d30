/*
 * Repository whose VpnApiService comes from ApiClient.vpnApi on first use; getApiService reads it
 * through the lazy, so repeated calls share one value.
 */
package app.vpn2;

import kotlin.LazyKt;

import com.dorvevio.model_base.net.BaseRepository;

import kotlin.Lazy;

import app.api.VpnApiService;

public final class ServerRepository extends BaseRepository {
    public final Lazy apiClient = LazyKt.lazy
            (ApiServiceSupplier.INSTANCE);

    public static final VpnApiService getApiService(ServerRepository repository) {
        return (VpnApiService) repository.apiClient.getValue();
    }
}
