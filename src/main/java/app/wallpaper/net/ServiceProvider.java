/*
 * Zero-argument function object that asks the shared wallpaper client for a WallpaperApi bound to
 * a fixed base address; it serves as the initializer of the client's lazy api field.
 */
package app.wallpaper.net;

import kotlin.jvm.internal.Lambda;

public final class ServiceProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    public ServiceProvider() {
        super(0);
    }

    @Override
    public final WallpaperApi invoke() {
        return (WallpaperApi) WallpaperClient.INSTANCE.getService(WallpaperApi.class, "https://api.service.example");
    }
}
