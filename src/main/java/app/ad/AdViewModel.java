/*
 * View model that lazily creates one AdRepository and forwards fetchAdConfig to its executeHttp,
 * passing a FetchAdConfigBlock that holds that repository.
 */
package app.ad;

import kotlin.LazyKt;

import com.dorvevio.model_base.net.ApiResponse;
import com.dorvevio.model_base.net.BaseViewModel;
import com.valtavo.master.model_ad.bean.AdConfig;

import kotlin.Lazy;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AdViewModel extends BaseViewModel {
    public final Lazy repository = LazyKt.lazy(RepositoryFactory.instance);

    /**
     * Kotlin suspend signature seen from Java: the caller's continuation receives the ApiResponse,
     * and the returned Object is whatever executeHttp returns.
     */
    public final Object fetchAdConfig(Continuation<? super ApiResponse<AdConfig>> continuation) {
        // The first call creates the repository; later calls reuse it.
        AdRepository adRepository = (AdRepository) repository.getValue();
        return adRepository.executeHttp(new FetchAdConfigBlock(adRepository, null), continuation);
    }

    static final class RepositoryFactory extends Lambda implements Function0 {
        static final RepositoryFactory instance = new RepositoryFactory();

        @Override
        public Object invoke() {
            return new AdRepository();
        }

        RepositoryFactory() {
            super(0);
        }
    }
}
