/*
 * Stores the chosen environment name in ApiUrlConfig.environment, where other configuration reads
 * it.
 */
package env

import app.network4.ApiUrlConfig

/**
 * 服务器环境：dev, test, online
 */
object ServerEnv {
    fun setEnv(env: String) {
        ApiUrlConfig.environment = env
    }
}
