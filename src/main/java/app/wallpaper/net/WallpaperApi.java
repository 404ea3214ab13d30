/*
 * Retrofit service with one suspending POST call that sends a map as the request body and returns
 * a list of wallpaper items inside the response wrapper.
 */
package app.wallpaper.net;

import com.dorvevio.model_base.net.ApiResponse;
import com.dorvevio.vpn.bean.WallpaperBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

public interface WallpaperApi {

    @POST("/v1/cs/materialList")
    Object fetchWallpapers(@Body Map<String, Object> map, Continuation<? super ApiResponse<List<WallpaperBean>>> continuation);
}
