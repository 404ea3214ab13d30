package app.wallpaper.net;

import rc.k_2;

public final class ServiceProvider extends k_2 implements qc.a_2 {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    public ServiceProvider() {
        super(0);
    }

    @Override
    public final WallpaperApi invoke() {
        // Builds WallpaperApi from the shared client on the delegate's first use.
        return (WallpaperApi) WallpaperClient.INSTANCE.getService(WallpaperApi.class, "https://api.service.example");
    }
}
