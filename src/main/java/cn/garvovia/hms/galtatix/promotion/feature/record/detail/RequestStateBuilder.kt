/*
 * Wires a RequestState so that success runs OnCompleteCallback and errors run OnCompleteError.
 * Both share one callback, which receives 1 on success or 0 on error.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import app.request.RequestState

class RequestStateBuilder(
    private val callback: (Int) -> Unit,
    private val vm: RecordDetailVm
) : (RequestState<Any>) -> Unit {
    override operator fun invoke(state: RequestState<Any>) {
        state.onSuccess(OnCompleteCallback(callback, vm))
        state.onError(OnCompleteError(callback))
    }
}
