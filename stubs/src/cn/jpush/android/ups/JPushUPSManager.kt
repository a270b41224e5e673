// Stand-in for cn.jpush.android.ups.JPushUPSManager of the JPush Android SDK (not served). Registration
// gives this install its locally kept registration id (see JPushInterface), delivers it to the callback
// on the main thread, and tells the app's JPushMessageService that push is connected.
package cn.jpush.android.ups

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.JPushMessageService

object JPushUPSManager {

    private const val ACTION_REGISTER = 0
    private const val RETURN_SUCCESS = 0

    @JvmStatic
    fun registerToken(context: Context, appId: String?, appKey: String?, reserved: String?, callback: UPSRegisterCallBack?) {
        val appContext = context.applicationContext
        val registrationId = JPushInterface.register(appContext)
        Handler(Looper.getMainLooper()).post {
            callback?.onResult(TokenResult(registrationId, ACTION_REGISTER, RETURN_SUCCESS))
            JPushMessageService.deliverConnected(appContext, true)
        }
    }
}
