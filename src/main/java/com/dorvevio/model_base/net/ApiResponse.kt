/*
 * Envelope parsed from server JSON, plus the four subclasses that BaseRepository returns as
 * outcomes.
 */
package com.dorvevio.model_base.net

/**
 * The server's envelope: code 200 means success, data holds the payload. BaseRepository turns
 * each envelope into one of the four outcomes below.
 */
open class ApiResponse<T>(
    open val data: T? = null,
    open val code: Int? = null,
    open val message: String? = null
) {
    /**
     * Reads only code, and a null code counts as failure. The success, empty and error outcomes
     * leave code null, so their class, not this flag, tells them apart.
     */
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}

class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(data = response)

class ApiEmptyResponse<T> : ApiResponse<T>()

class ApiFailedResponse<T>(override val code: Int?, override val message: String?) : ApiResponse<T>(code = code, message = message)

class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(message = throwable.message)
