/*
 * Starts the crash-reporter and tlog plugins of AliHaAdapter once a user is logged in, and keeps
 * the reported user nickname in step with the current user. start pre-initializes the adapter at
 * once, then a background coroutine waits for login and calls initEmas, after which initialized is
 * set. updateUser does nothing until that flag is true. initEmas reads its keys and channel from
 * EmasConfig at the moment it runs, so those values must be set before login completes.
 */
package app.emas

import app.core.AppContextHolder
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import app.error.ErrorCallbackInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import stall.StallMonitorInit
import toast.ToastUtil
import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.AliHaConfig
import com.alibaba.ha.adapter.Plugin

object Emas {

    private val TAG = "hpd_emas"

    /**
     * Volatile because the flag is written from the Default-dispatcher coroutine in start and read
     * by updateUser on whatever thread calls it.
     */
    @Volatile
    var initialized: Boolean = false

    private fun initEmas(app: Application) {
        val appKey = EmasConfig.appKey
        val appId = EmasConfig.appId
        val env = EmasConfig.env

        //EMAS-HPD 配置
        if (appId.isEmpty()) {
            // initEmas runs on a background coroutine, so the toast is posted to the main looper
            // and shown after 3 s.
            Handler(Looper.getMainLooper()).postDelayed({
                ToastUtil.show("性能监测初始化失败!")
            }, 3000L)
            return
        }

        val config = AliHaConfig()
        config.appId = appId
        config.appVersion = AppUtils.getAppVersionName()
        config.appKey = appKey
        config.channel = env
        // The nickname is userName, a dash, then the last four characters of encodePhone; for
        // example "li" and "13812345678" give "li-5678", while a value of four or fewer characters
        // is appended whole.
        val userInfo = AppContextHolder.getUserInfo()
        val sb = StringBuilder()
        val userName = userInfo.userName()
        val mobile = userInfo.encodePhone
        sb.append(userName).append("-")
        if (mobile.length > 4) {
            sb.append(mobile.substring(mobile.length - 4, mobile.length))
        } else
            sb.append(mobile)
        config.userNick = sb.toString()
        config.application = app
        config.context = app.applicationContext
        config.isAliyunos = false
        config.rsaPublicKey = EmasConfig.publicKey

        //选择使用了crash组件和tlog组件
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter)
        AliHaAdapter.getInstance().addPlugin(Plugin.tlog)

        //初始化emas hpd
        AliHaAdapter.getInstance().start(config)

        // The error callback and stall monitor are set up only after the adapter has been started.
        ErrorCallbackInit.init()
        StallMonitorInit.init()

    }

    /**
     * Call once with the Application; each call launches another polling coroutine.
     */
    fun start(app: Application) {
        AliHaAdapter.getInstance().preInit(app)
        CoroutineScope(Dispatchers.Default).launch {
            delay(1000)
            // Polls every 3 s after a first 1 s wait, with no limit, so setup never runs if the
            // user never logs in.
            while (!AppContextHolder.getUserInfo().isLogin()) {
                Log.e(TAG, ": 用户未更新，延迟初始化3s")
                delay(3000)
            }
            initEmas(app)
            initialized = true
        }
    }

    /**
     * Rebuilds the nickname in the same format as initEmas and pushes it to the adapter; before
     * setup finishes the call is dropped, and initEmas later reads the current user itself.
     */
    fun updateUser() {
        if (!initialized)
            return
        val userInfo = AppContextHolder.getUserInfo()
        val userName = userInfo.userName()
        val mobile = userInfo.encodePhone
        val sb = StringBuilder()
        sb.append(userName).append("-")
        if (mobile.length > 4) {
            sb.append(mobile.substring(mobile.length - 4, mobile.length))
        } else
            sb.append(mobile)
        AliHaAdapter.getInstance().updateUserNick(sb.toString())
    }
}
