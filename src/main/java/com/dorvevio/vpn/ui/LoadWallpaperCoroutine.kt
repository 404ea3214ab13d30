/*
 * Fetches the wallpaper list for the given activity's current pageNo from that activity's
 * wallpaper model.
 */
package com.dorvevio.vpn.ui

suspend fun loadWallpaperCoroutine(activity: MaterialSlideActivity) =
    with(activity) {
        getWallpaperModel().getWallpaperList(pageNo)
    }
