package app.net.result

/**
 * 访问接口返回相关的计数
 */
object CacheManager {
    fun getRetryCount() = retryCount

    fun clearCache(count: Int) {
        retryCount = count
    }
}
