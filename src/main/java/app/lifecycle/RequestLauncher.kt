/*
 * Runs a suspending request in the ViewModel's scope and reports its progress, either by writing
 * ResultState values into a MutableLiveData or through RequestState callbacks. Both paths signal
 * loading before the request starts. A returned ApiResult is mapped through toResult, and a thrown
 * exception through toFailure.
 */
package app.lifecycle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.result.ApiResult
import app.net.result.ResultState
import app.net.result.toFailure
import app.net.result.toResult
import app.request.RequestState
import kotlinx.coroutines.launch

fun <Data> ViewModel.launchReq(
    request: suspend () -> ApiResult<Data>,
    vmData: MutableLiveData<ResultState<Data>>,
) {
    viewModelScope.launch {
        runCatching {
            // Assigning value directly works because viewModelScope dispatches on the main thread.
            vmData.value = ResultState.Loading
            request()
        }.onSuccess {
            vmData.value = toResult(it)
        }.onFailure {
            vmData.value = toFailure(it)
        }
    }
}

fun <Data> ViewModel.launchReq(
    request: suspend () -> ApiResult<Data>?,
    reqCallback: RequestState<Data>.() -> Unit,
) {
    viewModelScope.launch {
        val callback = RequestState<Data>()
        // The caller registers its handlers on the state object before any of them can fire.
        reqCallback(callback)

        // Stays false unless success data was delivered; a Success carrying null data triggers
        // neither success nor error, so complete receives false.
        var isSuccess = false
        // request
        runCatching {
            callback.loading()
            // A missing response body is reported as an error.
            requireNotNull(request())
        }.onSuccess {
            when (val result = toResult(it)) {
                is ResultState.Success -> {
                    result.data?.apply {
                        callback.success(this)
                        isSuccess = true
                    }
                }
                is ResultState.Error -> callback.error(result.error)
                else -> Unit
            }
        }.onFailure {
            callback.error(toFailure(it).error)
        }

        // completed
        callback.complete(isSuccess)
    }
}
