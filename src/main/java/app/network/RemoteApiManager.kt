/*
 * Builds and caches Retrofit service proxies. createService first checks a map keyed by base URL
 * and service class. If that misses, it takes a Retrofit from a five-entry LRU cache or builds one
 * with a fresh OkHttpClient. That client gets 10-second timeouts, the shared module interceptors
 * and any per-call interceptors. Module interceptors and the event listener factory are read only
 * when a client is built, so later changes do not reach cached services.
 */
package app.network

import android.util.Log
import android.util.LruCache
import java.util.concurrent.TimeUnit
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RemoteApiManager {

    /**
     * Holds at most five Retrofit instances, and the least recently used one is evicted. Evicting
     * one does not remove services already stored in serviceCache.
     */
    private val retrofitCache = LruCache<String, Retrofit>(5)

    private val serviceCache = HashMap<String, Any>()

    private val moduleInterceptors: MutableList<Interceptor> by lazy { java.util.ArrayList() }

    private var eventListenerFactoryProvider: (() -> EventListener.Factory)? = null

    fun addModuleInterceptors(block: () -> List<Interceptor>) {
        moduleInterceptors.addAll(block())
    }

    fun setEventListenerFactory(factory: () -> EventListener.Factory) {
        eventListenerFactoryProvider = factory
    }

    fun <T : Any> createService(
        netService: Class<T>,
        netBaseUrl: String,
        interceptors: List<Interceptor>? = null
    ): T {
        // The interceptors argument is not part of the key, so a repeat call with the same URL and
        // class returns the first service and ignores the new interceptors.
        val key = "$netBaseUrl-$netService"
        val cacheService = serviceCache[key]
        if (cacheService != null) {
            // The key includes the class, so the stored object was created by retrofit.create for
            // this netService.
            return cacheService as T
        }

        val retrofit = getOrCreateRetrofit(netService, netBaseUrl, interceptors)
        val service = retrofit.create(netService)
        serviceCache[key] = service
        return service
    }

    private fun <T> getOrCreateRetrofit(
        netService: Class<T>,
        netBaseUrl: String,
        interceptors: List<Interceptor>? = null
    ): Retrofit {
        // Uses the class name rather than toString, so this key's format differs from
        // serviceCache's; per-call interceptors are again not part of it.
        val key = "${netService.name}-$netBaseUrl"
        var retrofit = retrofitCache.get(key)
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path does not end in '/', so such a netBaseUrl
            // throws here.
            retrofit = Retrofit
                .Builder()
                .baseUrl(netBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildOkHttpClient(interceptors))
                .build()
            retrofitCache.put(key, retrofit)
        }
        return retrofit
    }

    private fun buildOkHttpClient(interceptors: List<Interceptor>?): OkHttpClient {
        // All four timeouts are 10 s, and callTimeout bounds the whole call including retries. A
        // factory set through setEventListenerFactory takes precedence over the default one.
        val builder = OkHttpClient.Builder()
            .readTimeout(getTimeoutSeconds(), TimeUnit.SECONDS)
            .writeTimeout(getTimeoutSeconds(), TimeUnit.SECONDS)
            .connectTimeout(getTimeoutSeconds(), TimeUnit.SECONDS)
            .callTimeout(getTimeoutSeconds(), TimeUnit.SECONDS)
            .eventListenerFactory(
                eventListenerFactoryProvider?.invoke()
                    ?: app.net.metrics.DefaultEventListenerFactory.factory
            )
            .retryOnConnectionFailure(true)

        // Module interceptors are added first, so they see each request before the per-call
        // interceptors.
        for (interceptor in moduleInterceptors) {
            Log.i("http", "addModuleInterceptor:${interceptor.javaClass.simpleName}")
            builder.addInterceptor(interceptor)
        }

        if (interceptors != null) {
            for (item in interceptors) {
                Log.i("http", "addRepoInterceptor:${item.javaClass.simpleName}")
                builder.addInterceptor(item)
            }
        }

        return builder.build()
    }

    private fun getTimeoutSeconds(): Long = 10L

}
