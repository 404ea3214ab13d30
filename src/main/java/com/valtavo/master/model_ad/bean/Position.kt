/*
 * Holds one ad position's settings; the click and show limits default to Int.MAX_VALUE when they
 * are not given.
 */
package com.valtavo.master.model_ad.bean

data class Position(
    val ad_type: Int,
    val adv: String,
    var pos_id: String,
    val ratio: Int,
    val type_ratio: Int,
    var positionId: String,
    var order: Int,
    var order_config: Int,
    var limit_click_count: Int = Int.MAX_VALUE, //点击次数限制
    var limit_show_count: Int = Int.MAX_VALUE //展示次数限制
)
