/*
 * Holds the environment name and a base URL that, if empty when read, is picked from the
 * environment and cached, so set environment first.
 */
package app.network4

object ApiUrlConfig {
    /**
     * 环境: dev,test,online
     */
    var environment = ""

    /**
     * 基地址
     */
    var baseUrl = ""
        get() {
            if (field.isEmpty()) {
                field = when (environment) {
                    Environment.ONLINE -> "https://service.example"
                    Environment.TEST -> "https://test.service.example"
                    else -> "https://debug.service.example"
                }
            }
            return field
        }
}
