/*
 * All three flavor entry points run the same server setup.
 */
package flavor

import app.network4.ApiUrlConfig
import network.NetworkApiManager

/**
 * 各渠道的初始化：按已设置的环境配置接口地址
 */
object FlavorInit {

    fun initDebug() = setupServer()

    fun initTest() = setupServer()

    fun initOnline() = setupServer()

    private fun setupServer() {
        // baseUrl is copied from ApiUrlConfig before init is called.
        NetworkApiManager.baseUrl = ApiUrlConfig.baseUrl
        NetworkApiManager.init()
    }
}
