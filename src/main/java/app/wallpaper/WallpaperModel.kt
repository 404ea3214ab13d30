/*
 * View model that combines bundled and remote wallpapers for a pager. Page 1 yields the local
 * resource ids. getWallpaperList fetches a remote page through BaseRepository, so network errors,
 * failed codes and empty lists come back as the matching ApiResponse outcome.
 */
package app.wallpaper

import app.wallpaper.net.WallpaperApi
import app.wallpaper.net.WallpaperClient
import com.dorvevio.model_base.net.ApiResponse
import com.dorvevio.model_base.net.BaseRepository
import com.dorvevio.model_base.net.BaseViewModel
import com.dorvevio.vpn.bean.WallpaperBean

/**
 * The wallpapers: the ones the app ships (page 1 of the pager) and the remote pages of
 * WallpaperApi.
 */
class WallpaperModel : BaseViewModel() {
    private val repository = BaseRepository()

    /**
     * The shipped wallpapers as the pager's first page; later pages come from the server.
     */
    fun getLocalWallpapers(localIds: List<Int>, page: Int): ArrayList<Any> =
        if (page == 1) ArrayList<Any>(localIds) else ArrayList()

    /**
     * Remote page [page] (from 0), PAGE_SIZE wallpapers at most.
     */
    suspend fun getWallpaperList(page: Int): ApiResponse<List<WallpaperBean>> = repository.executeHttp {
        (WallpaperClient.api.value as WallpaperApi).fetchWallpapers(mapOf("page" to page, "size" to PAGE_SIZE))
    }

    companion object {
        /**
         * Sent as size with every remote page request.
         */
        const val PAGE_SIZE = 10
    }
}
