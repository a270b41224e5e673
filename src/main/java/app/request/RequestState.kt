/*
 * Holds the callbacks for a request's loading, success, error and completion stages, each a no-op
 * until replaced; the on-prefixed setters and their short aliases write the same fields, so the
 * last call wins.
 */
package app.request

import app.net.result.ApiError

open class RequestState<Data> {
    var loading: () -> Unit = {}
    var success: (result: Data) -> Unit = {}
    var error: (error: ApiError) -> Unit = {}
    var complete: (success: Boolean) -> Unit = {}

    fun onLoading(loading: () -> Unit) {
        this.loading = loading
    }

    fun onSuccess(success: (result: Data) -> Unit) {
        this.success = success
    }

    fun onError(error: (error: ApiError) -> Unit) {
        this.error = error
    }

    fun onComplete(complete: (success: Boolean) -> Unit) {
        this.complete = complete
    }

    fun start(loading: () -> Unit) = onLoading(loading)

    fun success(success: (result: Data) -> Unit) = onSuccess(success)

    fun error(error: (error: ApiError) -> Unit) = onError(error)

    fun complete(complete: (success: Boolean) -> Unit) = onComplete(complete)
}
