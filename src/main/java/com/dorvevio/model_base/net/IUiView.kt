/*
 * Used by launchWithLoadingAndCollect: showLoading before a request, and dismissLoading after it,
 * even on failure.
 */
package com.dorvevio.model_base.net

/**
 * A screen that can show and hide the loading popup while a request runs.
 */
interface IUiView {
    fun showLoading()
    fun dismissLoading()
}
