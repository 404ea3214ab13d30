package app.ad;

import app.share.v_2;

import com.dorvevio.model_base.net.BaseRepository;

import gc.Lazy;

import qc.Function0;

import rc.Lambda;

public final class AdRepository extends BaseRepository {
    /**
     * This draws the AdApi proxy from AdRetrofitClient's static serviceLazy, so every repository
     * shares that source.
     */
    public final Lazy api = v_2.g(AdApiFactory.instance);

    static final class AdApiFactory extends Lambda implements Function0 {
        static final AdApiFactory instance = new AdApiFactory();

        AdApiFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return AdRetrofitClient.serviceLazy.getValue();
        }
    }
}
