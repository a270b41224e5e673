/*
 * Values for ApiUrlConfig.environment; any value but ONLINE or TEST selects the debug URL.
 */
package app.network4

/**
 * 环境常量
 * 用于标识不同的运行环境
 */
object Environment {
    const val DEV = "dev"
    const val TEST = "test"
    const val ONLINE = "online"
}
