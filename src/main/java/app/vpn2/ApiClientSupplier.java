package app.vpn2;

import gc.j_2;

import rc.k_2;
import qc.a_2;

import app.api.ApiClient;
import app.api.VpnApiService;

public final class ApiClientSupplier extends k_2 implements a_2 {
    public static final ApiClientSupplier INSTANCE = new ApiClientSupplier();

    @Override
    public Object invoke() {
        // This reads ApiClient.ipApi, not vpnApi, yet casts it to VpnApiService.
        return (VpnApiService) ((j_2) ApiClient.ipApi).getValue();
    }

    public ApiClientSupplier() {
        super(0);
    }
}
