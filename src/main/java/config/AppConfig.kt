/*
 * Compile-time constants, inlined wherever read: WeChat and crash-reporting app IDs.
 */
package config

/**
 * 第三方服务的应用id
 */
object AppConfig {
    const val wechatAppId = "YOUR_WECHAT_APP_ID"
    const val crashAppId = "YOUR_BUGLY_APP_ID"
}
