package app.vpn2;

import app.share.v_2;

import com.dorvevio.model_base.net.BaseViewModel;

import gc.e_2;

public final class LatencyViewModel extends BaseViewModel {
    public final e_2 repository =
            v_2.g(RepositorySupplier.INSTANCE);

    /**
     * The cast holds because RepositorySupplier is the only source of this value.
     */
    public final ServerRepository getRepository() {
        return (ServerRepository) this.repository.getValue();
    }

    public final e_2 apiClient = v_2.g(ApiClientSupplier.INSTANCE);
}
