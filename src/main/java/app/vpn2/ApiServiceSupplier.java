/*
 * Same shape as the IP supplier but returns ApiClient.vpnApi; ServerRepository wraps it in
 * LazyKt.lazy, so the service is first read when getApiService runs.
 */
package app.vpn2;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.api.ApiClient;
import app.api.VpnApiService;

public final class ApiServiceSupplier extends Lambda implements Function0 {
    public static final ApiServiceSupplier INSTANCE = new ApiServiceSupplier();

    @Override
    public Object invoke() {
        return (VpnApiService) ApiClient.vpnApi.getValue();
    }

    public ApiServiceSupplier() {
        super(0);
    }
}
