/*
 * Lazily creates one network service per repository through NetworkFacade, using the subclass's
 * base URL and interceptors; the service type comes from the generic argument.
 */
package app.remote.repo

import app.network.NetworkFacade
import okhttp3.Interceptor
import java.lang.reflect.ParameterizedType

abstract class BaseRepository<T>{
    protected val serviceLazy =
        lazy {
            createService(getBaseUrl())
        }

    @Suppress("UNCHECKED_CAST")
    protected fun getService(): T = serviceLazy.value

    /**
     * 接口服务实例
     */
    val instance: T get() = serviceLazy.value

    protected abstract fun getBaseUrl(): String

    protected open fun getInterceptors(): List<Interceptor>? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun createService(baseUrl: String): T {
        // Checked on first access of the service, not at construction.
        if (baseUrl.isEmpty()) {
            throw NullPointerException("baseUrl 不允许为空")
        }

        // For class UserRepo : CommonRepository<UserApi>() this yields UserApi; only the direct
        // superclass is read, so it must carry a concrete class argument.
        val serviceClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T & Any>

        val interceptors = mutableListOf<Interceptor>()
        getInterceptors()?.let { interceptors.addAll(it) }

        return NetworkFacade.createService(serviceClass, baseUrl, interceptors)
    }

    companion object {
        protected const val FLAG_NONE = 0
    }
}
