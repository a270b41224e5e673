/*
 * Turns a thrown exception or a decoded response into a ResultState, logging each failure under
 * the "RequestError" tag.
 */
package app.net.result

import android.util.Log

// ApiResult 仓库，页面 数据转换的工具类

/**
 * 失败原因封装类型
 */
fun toFailure(t: Throwable): ResultState.Error {
    val error = ApiError(t)
    Log.i("RequestError", "请求错误:" + error.describe())
    return ResultState.Error(error)
}

/**
 * 接口返回结果
 */
fun <Data> toResult(iRep: ApiResult<Data>): ResultState<Data> {
    // Only isSuccess decides the branch, so a null repData still yields Success(null).
    return if (iRep.isSuccess()) {
        // 接口返回码正常
        ResultState.Success(iRep.repData)
    } else {
        // 接口返回错误码
        val error = ApiError(iRep.repMsg, iRep.repCode)
        Log.i("RequestError", "请求错误:" + error.describe())
        ResultState.Error(error)
    }
}
