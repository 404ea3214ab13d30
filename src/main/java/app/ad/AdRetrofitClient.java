package app.ad;

import app.share.v_2;

import com.dorvevio.model_base.net.BaseRetrofitClient;

import gc.Lazy;

import hd.x_2;

import qc.Function0;

import rc.Lambda;

/**
 * Singleton: the private constructor and the static block create the only instance.
 */
public final class AdRetrofitClient extends BaseRetrofitClient {
    public static final AdRetrofitClient instance;
    public static final Lazy serviceLazy;

    @Override
    public void handleBuilder(x_2.a_2 builder) {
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
        // instance must be assigned before serviceLazy is built, because ServiceFactory reads
        // AdRetrofitClient.instance.
        AdRetrofitClient adRetrofitClient = new AdRetrofitClient();
        instance = adRetrofitClient;
        serviceLazy = v_2.g(ServiceFactory.instance);
    }
}
