/*
 * Builds a single lazily created Retrofit instance over an OkHttp client that adds headers, common
 * parameters, logging and error handling, and caches service proxies by interface name. getService
 * calls initRetrofit on first use, and initRetrofit reads the lateinit NetworkApiManager.baseUrl,
 * so that must be set first or access throws. Calling initRetrofit again replaces the instance but
 * keeps previously cached services. The header interceptor reads NetworkApiManager.headers and
 * TokenStore.token on every request, so later changes take effect without rebuilding.
 */
package network

import calladapter.ApiCallAdapterFactory
import app.network2.OkHttpLoggingInterceptor
import net.lorrivex.NetEventListener
import app.network4.AppErrorInterceptor
import app.network4.CommonParamsInterceptor
import app.network4.TokenStore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit客户端管理类
 *
 * 负责创建和管理Retrofit实例以及服务接口
 * 支持请求头的自定义
 */
@Deprecated("", ReplaceWith("NetworkApiManager"))
object RetrofitManager {
    // 持有Retrofit实例，延迟初始化
    private var retrofit: Retrofit? = null

    // 服务接口缓存，避免重复创建
    private val serviceCache = HashMap<String, Any>()

    /**
     * 应用请求头
     *
     * @param chain 拦截器链
     * @return 修改后的响应
     */
    fun applyHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        // Re-sets the original method and body so the rebuilt request differs from the incoming
        // one only in its headers.
        requestBuilder.method(originalRequest.method, originalRequest.body)
        // header() replaces any existing value of the same name, so configured headers override
        // those already on the request; an empty map adds nothing.
        NetworkApiManager.headers.takeIf {
            it.isNotEmpty()
        }?.forEach {
            requestBuilder.header(it.key, it.value)
        }
        // A null or empty token adds no Authorization header; otherwise the raw token value is
        // appended with no prefix.
        TokenStore.token?.takeIf {
            it.isNotEmpty()
        }?.let {
            requestBuilder.addHeader("Authorization", it)
        }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * 创建请求头拦截器
     *
     * @return 配置好的拦截器实例
     */
    fun createHeaderInterceptor(): Interceptor {
        return Interceptor { chain -> applyHeaders(chain) }
    }

    /**
     * 获取服务接口
     *
     * @param serviceClass 服务接口类
     * @return 接口的具体实现
     */
    fun <S : Any> getService(serviceClass: Class<S>): S {
        if (retrofit == null) {
            initRetrofit()
        }

        val serviceName = serviceClass.name
        // A cache hit returns the stored proxy, and a miss creates one and stores it under the
        // class name. The unchecked cast holds because each entry is stored under its own
        // interface's name.
        return (serviceCache[serviceName] ?: retrofit!!.create(serviceClass).also {
            serviceCache[serviceName] = it
        }) as S
    }

    /**
     * 初始化Retrofit实例
     */
    fun initRetrofit() {
        // Interceptors run in the order they are added, so headers are applied before the
        // common-params, logging and error interceptors see the request.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(createHeaderInterceptor())
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(OkHttpLoggingInterceptor())
            .addInterceptor(AppErrorInterceptor())
            .eventListenerFactory(NetEventListener.factory)
            .build()

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(NetworkApiManager.baseUrl)
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
