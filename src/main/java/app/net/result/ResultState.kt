package app.net.result

/**
 * Because T is covariant, Loading and Error, typed Nothing, fit any ResultState<T>.
 */
sealed class ResultState<out T> {
    /**
     * 加载中状态
     */
    object Loading : ResultState<Nothing>()

    /**
     * 失败状态
     */
    data class Error(val error: ApiError) : ResultState<Nothing>()

    /**
     * 结果成功状态
     * data 请求返回的数据
     * Data ： 请求返回数据的类型
     */
    data class Success<out Data>(val data: Data?) : ResultState<Data>()
}
