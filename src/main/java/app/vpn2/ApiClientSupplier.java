/*
 * Singleton zero-argument function returning the VpnApiService held in ApiClient.ipApi;
 * LatencyViewModel hands it to LazyKt.lazy so the lookup happens on first use.
 */
package app.vpn2;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.api.ApiClient;
import app.api.VpnApiService;

public final class ApiClientSupplier extends Lambda implements Function0 {
    public static final ApiClientSupplier INSTANCE = new ApiClientSupplier();

    @Override
    public Object invoke() {
        return (VpnApiService) ApiClient.ipApi.getValue();
    }

    public ApiClientSupplier() {
        super(0);
    }
}
