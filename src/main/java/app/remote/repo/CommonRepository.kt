/*
 * Configures repositories against ApiUrlConfig.baseUrl with a fixed interceptor list and offers
 * launchReq, which turns a BaseResponse call into a Result carrying an ApiError on failure.
 */
package app.remote.repo

import app.network2.OkHttpLoggingInterceptor
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import com.blankj.utilcode.util.AppUtils
import app.network4.ApiUrlConfig
import app.network4.CommonParamsInterceptor
import app.network4.TokenStore
import app.net.result.ApiError
import okhttp3.Interceptor
import toast.ToastUtil

abstract class CommonRepository<T> : BaseRepository<T>() {

    override fun getBaseUrl(): String {
        return ApiUrlConfig.baseUrl
    }

    /**
     * Order: subclass before-hook, Authorization header, CommonParamsInterceptor, debug-only
     * logging, subclass after-hook.
     */
    override fun getInterceptors(): List<Interceptor>? {
        val interceptors = mutableListOf<Interceptor>()
        addBeforeInterceptors(interceptors)
        interceptors.add(createHeaderInterceptor())
        interceptors.add(createLogInterceptor())
        createNetworkInterceptor()?.let { interceptors.add(it) }
        addAfterInterceptors(interceptors)
        return interceptors
    }

    protected open fun addAfterInterceptors(interceptors: MutableList<Interceptor>) {

    }

    protected open fun addBeforeInterceptors(interceptors: MutableList<Interceptor>) {

    }

    protected fun createLogInterceptor(): Interceptor {
        return CommonParamsInterceptor()
    }

    protected fun createHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val builder = chain.request().newBuilder()
            // Read on every request, so a new token applies without rebuilding the service; it is
            // sent as is, and skipped when null or empty.
            val token = TokenStore.token
            if (!token.isNullOrEmpty()) {
                builder.addHeader("Authorization", token)
            }
            chain.proceed(builder.build())
        }
    }

    protected fun createNetworkInterceptor(): Interceptor? {
        // Null in release builds, so getInterceptors adds nothing there.
        return if (AppUtils.isAppDebug()) OkHttpLoggingInterceptor() else null

    }

    @Deprecated("不要在repo里做数据请求的操作，repo只做数据处理,在vm里做数据请求等控制逻辑操作")
    suspend fun <Data> launchReq(
        withToast: Boolean = true,
        request: suspend () -> BaseResponse<Data>,
    ):Result<Data> {


        // Outcomes: a failed response gives an ApiError with its message and code, toasted if
        // withToast; a thrown request gives an ApiError wrapping the exception after its trace is
        // printed. Exceptions raised inside map escape, as map and recover do not catch.
        return kotlin.runCatching {
            request()
        }.map {
            if (it.isSuccess()) {
                Result.success(it.getData())
            } else {
                // A null message falls back to a fixed default text.
                val errMsg = it.getMessage() ?: "请求出错"
                if (withToast) ToastUtil.show(errMsg)
                Result.failure<Data>(
                    ApiError(
                        errMsg,
                        it.getCode()
                    )
                )
            }

        }.onFailure {
            it.printStackTrace()
        }.recover { e ->
            Result.failure(ApiError(e))
        }.getOrDefault(Result.failure(ApiError("提交失败", -1)))
    }

}
