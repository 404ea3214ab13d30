/*
 * One shared client builds two lazily created VpnApiService proxies over the same OkHttp client,
 * one per base URL. ServiceFactory is the lazy initializer: it calls getService with its URL the
 * first time a Lazy's value is read.
 */
package app.api;

import com.dorvevio.model_base.net.BaseRetrofitClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

/**
 * Singleton client of the VPN API (vpnApi) and of the IP lookup service (ipApi); both speak
 * VpnApiService and are built on first use.
 */
public final class ApiClient extends BaseRetrofitClient {
    public static final ApiClient INSTANCE = new ApiClient();
    public static final Lazy vpnApi = LazyKt.lazy(new ServiceFactory("https://api.service.example"));
    public static final Lazy ipApi = LazyKt.lazy(new ServiceFactory("http://ip-api.com"));

    private ApiClient() {
    }

    @Override
    public void handleBuilder(OkHttpClient.Builder builder) {
        // No extra client configuration
    }

    /**
     * Each Lazy keeps its first result, so each service is built once per process. The default
     * lazy is synchronized, so concurrent first reads still build only one.
     */
    static final class ServiceFactory extends Lambda implements Function0 {
        final String baseUrl;

        ServiceFactory(String baseUrl) {
            super(0);
            this.baseUrl = baseUrl;
        }

        @Override
        public Object invoke() {
            return ApiClient.INSTANCE.getService(VpnApiService.class, this.baseUrl);
        }
    }
}
