package app.vpn2;

import gc.j_2;

import rc.k_2;
import qc.a_2;

import app.api.ApiClient;
import app.api.VpnApiService;

public final class ApiServiceSupplier extends k_2 implements a_2 {
    public static final ApiServiceSupplier INSTANCE = new ApiServiceSupplier();

    @Override
    public Object invoke() {
        // This reads ApiClient.vpnApi, whereas ApiClientSupplier reads ApiClient.ipApi.
        return (VpnApiService) ((j_2) ApiClient.vpnApi).getValue();
    }

    public ApiServiceSupplier() {
        super(0);
    }
}
