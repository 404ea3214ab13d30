package com.dorvevio.vpn.bean

import java.io.Serializable

/**
 * One remote wallpaper of the materialList pages.
 */
data class WallpaperBean(val id: Int = 0, val imgUrl: String = "") : Serializable
