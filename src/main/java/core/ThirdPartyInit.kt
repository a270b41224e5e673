/*
 * Starts ARouter with the application. Call it once before any route navigation.
 */
package core

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 第三方库初始化
 */
object ThirdPartyInit {
    fun init(app: Application) {
        ARouter.init(app)
    }
}
