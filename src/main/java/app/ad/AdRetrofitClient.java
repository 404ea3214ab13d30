/*
 * Singleton Retrofit client for AdApi: the static block creates the only instance and a lazy
 * holder whose factory asks that instance for the AdApi service on first read, with no extra
 * OkHttp configuration.
 */
package app.ad;

import kotlin.LazyKt;

import com.dorvevio.model_base.net.BaseRetrofitClient;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AdRetrofitClient extends BaseRetrofitClient {
    public static final AdRetrofitClient instance;
    public static final Lazy serviceLazy;

    @Override
    public void handleBuilder(OkHttpClient.Builder builder) {
        // No extra client configuration
    }

    static final class ServiceFactory extends Lambda implements Function0 {
        static final ServiceFactory instance = new ServiceFactory();

        ServiceFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return AdRetrofitClient.instance.getService(AdApi.class, "https://api.service.example");
        }
    }

    private AdRetrofitClient() {
    }

    static {
        AdRetrofitClient adRetrofitClient = new AdRetrofitClient();
        instance = adRetrofitClient;
        // Assigned after instance so the factory, which reads instance, never sees null; the
        // service is not built until serviceLazy.getValue() is first called.
        serviceLazy = LazyKt.lazy(ServiceFactory.instance);
    }
}
