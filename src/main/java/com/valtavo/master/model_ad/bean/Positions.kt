/*
 * Groups three lists of positions together with their own order_config value.
 */
package com.valtavo.master.model_ad.bean

data class Positions(
    val position: List<Position>,
    val gg: List<Position>,
    val fb: List<Position>,
    var order_config: Int
)
