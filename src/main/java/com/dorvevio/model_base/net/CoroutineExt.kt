/*
 * Launch helpers that run a request in a LifecycleOwner's lifecycleScope, so the job is cancelled
 * when the owner is destroyed. They pass the returned ApiResponse to parseData with the caller's
 * builder. Java callers use the named overloads, including one that takes a compiled SuspendLambda
 * and a builder class.
 */
package com.dorvevio.model_base.net

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs the request in the owner's lifecycle scope and hands its outcome to the callbacks that
 * listenerBuilder sets (see ResultBuilderKt.parseData).
 */
fun <T> LifecycleOwner.launchAndCollect(
    requestBlock: suspend () -> ApiResponse<T>,
    listenerBuilder: ResultBuilder<T>.() -> Unit
): Job = lifecycleScope.launch {
    ResultBuilderKt.parseData(requestBlock(), listenerBuilder)
}

@JvmName("launchAndCollectWith")
fun <T> launchAndCollect(
    owner: LifecycleOwner,
    requestBlock: suspend () -> ApiResponse<T>,
    listenerBuilder: ResultBuilder<T>.() -> Unit
): Job = owner.launchAndCollect(requestBlock, listenerBuilder)

/**
 * The same for a compiled suspend block (a SuspendLambda taking only its completion, which is
 * itself a Continuation) and a builder function written as a class.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("launchAndCollectBlock")
fun launchAndCollect(owner: LifecycleOwner, requestBlock: Continuation<*>, listenerBuilder: Function1<*, *>): Job {
    // The compiled block is also a Function1 of its completion, so calling it creates a fresh copy
    // and runs it until it finishes or suspends.
    val block = requestBlock as (Continuation<ApiResponse<Any?>>) -> Any?
    return owner.launchAndCollect({
        // The current continuation is handed to the block, which returns either the value or the
        // suspension marker that this call then waits on.
        suspendCoroutineUninterceptedOrReturn<ApiResponse<Any?>> { block(it) }
    }, listenerBuilder as ResultBuilder<Any?>.() -> Unit)
}

/**
 * Like launchAndCollect, with the owner's loading popup shown while the request runs when the
 * owner is an IUiView.
 */
fun <T> launchWithLoadingAndCollect(
    owner: LifecycleOwner,
    requestBlock: suspend () -> ApiResponse<T>,
    listenerBuilder: ResultBuilder<T>.() -> Unit
): Job = owner.lifecycleScope.launch {
    val uiView = owner as? IUiView
    uiView?.showLoading()
    val response = try {
        requestBlock()
    } finally {
        uiView?.dismissLoading()
    }
    ResultBuilderKt.parseData(response, listenerBuilder)
}

/**
 * Runs a request whose answer nobody reads (a report) in the owner's lifecycle scope.
 */
fun launchWithNoData(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launch(block = block)
