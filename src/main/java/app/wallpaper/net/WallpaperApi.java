package app.wallpaper.net;

import com.dorvevio.model_base.net.ApiResponse;
import com.dorvevio.vpn.bean.WallpaperBean;

import ee.o_2;

import jc.d_2;

import java.util.List;
import java.util.Map;

public interface WallpaperApi {

    /**
     * Request parameters go in the map. The wallpaper list comes back through the continuation.
     */
    @o_2("/v1/cs/materialList")
    Object fetchWallpapers(@ee.a_2 Map<String, Object> map, d_2<? super ApiResponse<List<WallpaperBean>>> continuation);
}
