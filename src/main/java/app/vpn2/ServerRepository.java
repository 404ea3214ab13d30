package app.vpn2;

import app.share.v_2;

import com.dorvevio.model_base.net.BaseRepository;

import gc.e_2;

import app.api.VpnApiService;

public final class ServerRepository extends BaseRepository {
    public final e_2 apiClient = v_2.g
            (ApiServiceSupplier.INSTANCE);

    /**
     * The cast holds because ApiServiceSupplier always returns a VpnApiService.
     */
    public static final VpnApiService getApiService(ServerRepository repository) {
        return (VpnApiService) repository.apiClient.getValue();
    }
}
