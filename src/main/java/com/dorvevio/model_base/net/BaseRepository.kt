/*
 * The checks run in order: thrown, then code, then data. So code 200 with null data or an empty
 * collection is empty, and any other code is failed even when data is present.
 */
package com.dorvevio.model_base.net

import kotlinx.coroutines.CancellationException

/**
 * Runs a request and turns the server's envelope into one of the four outcomes parseData
 * dispatches: success with data, empty (no data or an empty list), failed (a code other than
 * 200) or error (the request threw).
 */
open class BaseRepository {
    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        val response = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return ApiErrorResponse(e)
        }
        if (!response.isSuccess) return ApiFailedResponse(response.code, response.message)
        val data = response.data
        if (data == null || (data is Collection<*> && data.isEmpty())) return ApiEmptyResponse()
        return ApiSuccessResponse(data)
    }
}
