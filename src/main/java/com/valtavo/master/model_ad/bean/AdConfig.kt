/*
 * Holds advertising settings in a data class where every field is a String with a default value.
 */
package com.valtavo.master.model_ad.bean

/**
 * Since every parameter has a default, AdConfig() with no arguments gives a complete instance.
 * Values that hold numbers stay Strings, so any caller that needs a number must parse them.
 */
data class AdConfig(

    //控制广告的展示
    val ad_click:String = "100",
    val list_ad: String = "50",
    val compelete_page: String = "50",
    val home_ad: String = "50",
    val page_control: String = "50",
    val close_google: String = "50",

    //控制广告
    val a_110101: String = "1",
    val a_110102: String = "1",
    val a_110103: String = "1",
    val a_110104: String = "1",
    val a_110105: String = "1",
    val a_110106: String = "1",
    val a_110107: String = "1",
    val a_110108: String = "1",
    val a_110109: String = "1",
    val a_110110: String = "1",
    val a_110111: String = "1",
    val a_110112: String =    "1",
    val a_110113: String = "1",
    val a_110114: String = "1",
    val a_110115: String = "1",
    val ad_timeup: String = "0",
    val top_open: String = "0",
    val all_adcon: String = "1"
)
