package app.wallpaper.net;

import app.share.v_2;

import com.dorvevio.model_base.net.BaseRetrofitClient;

import gc.e_2;

import hd.x_2;

import rc.j_2;

public final class WallpaperClient extends BaseRetrofitClient {
    /**
     * Single shared client; ServiceProvider builds the service from it.
     */
    public static final WallpaperClient INSTANCE = new WallpaperClient();
    // The service is created on first use
    public static final e_2 api$delegate = v_2.g(ServiceProvider.INSTANCE);

    @Override
    public void handleBuilder(x_2.a_2 builder) {
        // The builder is left unchanged; no settings are added beyond the base client's.
        j_2.h(builder, "builder");
    }
}
