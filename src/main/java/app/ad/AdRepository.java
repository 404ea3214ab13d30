/*
 * Repository whose api property creates nothing itself: on first access it returns the AdApi
 * service held lazily by AdRetrofitClient, so every AdRepository shares one service instance.
 */
package app.ad;

import kotlin.LazyKt;

import com.dorvevio.model_base.net.BaseRepository;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AdRepository extends BaseRepository {
    public final Lazy api = LazyKt.lazy(AdApiFactory.instance);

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
