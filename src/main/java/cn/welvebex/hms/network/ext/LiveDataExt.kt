/*
 * Extensions attaching lifecycle-bound observers to LiveData and unwrapping ResultState values.
 * observeVmResult forwards to observeResult, which lets the caller's block fill a new RequestState
 * and then dispatches each emission to it.
 */
package cn.welvebex.hms.network.ext

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.request.RequestState
import app.net.result.ResultState

@MainThread
inline fun <T> LiveData<T>.observeData(owner: LifecycleOwner, crossinline onChanged: (T) -> Unit) {
    // crossinline is required because the lambda is called from inside the Observer object, not
    // directly.
    observe(owner, Observer { t -> onChanged.invoke(t) })
}

/**
 * Yields null when no value is set or the value is not a Success.
 */
fun <T> MutableLiveData<ResultState<T>>.getSuccessData() =
    (this.value as? ResultState.Success<T>)?.data

fun <Data> LifecycleOwner.observeVmResult(vmLiveData: MutableLiveData<ResultState<Data>>,
                           result: RequestState<Data>.() -> Unit){
    vmLiveData.observeResult(this,result)
}

/**
 * Routes each emitted state to the matching callback of the configured [RequestState].
 */
@MainThread
fun <Data> MutableLiveData<ResultState<Data>>.observeResult(owner: LifecycleOwner,
                         result: RequestState<Data>.() -> Unit) {
    val requestState = RequestState<Data>()
    // The block runs before observing, so callbacks are set before any emission arrives.
    result.invoke(requestState)
    observe(owner, Observer { resultState ->
        when (resultState) {
            is ResultState.Loading -> {
                requestState.loading()
            }
            is ResultState.Success -> {
                // Null data skips success, but complete(true) still fires.
                resultState.data?.let { requestState.success(it) }
                requestState.complete(true)
            }
            is ResultState.Error -> {
                requestState.error(resultState.error)
                requestState.complete(false)
            }
        }
    })
}
