/*
 * Singleton network client whose api property builds the WallpaperApi through ServiceProvider.
 */
package app.wallpaper.net;

import kotlin.LazyKt;

import com.dorvevio.model_base.net.BaseRetrofitClient;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperClient extends BaseRetrofitClient {
    public static final WallpaperClient INSTANCE = new WallpaperClient();
    // The service is created on first use
    public static final Lazy api = LazyKt.lazy(ServiceProvider.INSTANCE);

    @Override
    public void handleBuilder(OkHttpClient.Builder builder) {
        // Adds no OkHttp settings or interceptors of its own; the builder is only checked for
        // null.
        Intrinsics.checkNotNullParameter(builder, "builder");
    }
}
