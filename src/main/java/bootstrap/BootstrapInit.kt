/*
 * setup passes the Application to LiveEventBus.config().setContext and does nothing else.
 */
package bootstrap

import android.app.Application
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 启动时的基础配置：事件总线
 */
object BootstrapInit {
    fun setup(app: Application) {
        LiveEventBus.config().setContext(app)
    }
}
