/*
 * Holds one key constant, and both init and release have empty bodies.
 */
package banner

/**
 * 业务：Banner全局配置
 */
object BannerConfig {
    const val BANNER_KEY = "banner_key"

    fun init() {
    }

    fun release() {
    }
}
