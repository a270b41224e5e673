/*
 * Sets up networking from the app module by delegating to RemoteApiManager and CacheManager. init
 * runs its block with the facade as receiver, while configure passes the facade as an argument;
 * both run the block at once. Interceptors and the listener factory must be set before the first
 * createService for a given URL and service, since built clients are cached.
 */
package app.network

import app.net.result.CacheManager
import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * 网络模块统一门面（仅封装 RemoteApiManager/CacheManager 常用入口）
 * 可在app模块统一初始化网络相关配置。
 */
object NetworkFacade {

    /**
     * 添加模块拦截器
     */
    fun addModuleInterceptors(block: () -> List<Interceptor>) {
        // The block runs immediately, and its list is appended to the shared module list.
        // Duplicates are kept.
        RemoteApiManager.addModuleInterceptors(block)
    }

    /**
     * 创建Retrofit服务
     */
    fun <T : Any> createService(
        netService: Class<T>,
        netBaseUrl: String,
        interceptors: List<Interceptor>? = null
    ): T = RemoteApiManager.createService(netService, netBaseUrl, interceptors)

    /**
     * 初始化网络配置
     */
    fun init(block: NetworkFacade.() -> Unit) = block()

    /**
     * 在当前门面上执行配置
     */
    fun configure(block: (NetworkFacade) -> Unit) {
        block(this)
    }

    /**
     * 设置接口成功码
     */
    fun setSuccessCode(code: Int) {
        CacheManager.setSuccessCode(code)
    }

    /**
     * 设置默认 EventListener 工厂
     */
    fun setEventListenerFactory(factory: () -> EventListener.Factory) {
        // Only the lambda is stored; it is called each time a new OkHttpClient is built.
        RemoteApiManager.setEventListenerFactory(factory)
    }
}
