/*
 * Passes the application held by AppContextHolder to PushManager.init when started.
 */
package service

import app.core.AppContextHolder
import app.push.PushManager

/**
 * 启动后台服务：推送注册
 */
object ServiceStarter {
    fun start() {
        PushManager.init(AppContextHolder.application)
    }
}
