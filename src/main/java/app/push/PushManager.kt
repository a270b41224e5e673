/*
 * Sets JPush debug mode from the app's debug flag, registers for a token through JPushUPSManager
 * with the token field, then enables JCollection auth. The registration callback stores the
 * returned token in jpushId and logs it with the registration ID.
 */
package app.push

import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.TokenResult
import cn.jpush.android.ups.UPSRegisterCallBack
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils

object PushManager {

    var token = ""
    /**
     * Empty until the registration callback runs.
     */
    var jpushId = ""

    fun init(context: Context) {
        JPushInterface.setDebugMode(AppUtils.isAppDebug())
        LogUtils.d("start init jpushId")

        // 注册 JPush Token
        JPushUPSManager.registerToken(context, token, null, null,
            object : UPSRegisterCallBack {
                override fun onResult(result: TokenResult) {
                    onTokenResult(context, result)
                }
            })

        // 开启 JCollection 授权
        JCollectionAuth.setAuth(context, true)
    }

    private fun onTokenResult(context: Context, result: TokenResult) {
        // Fetched only to be logged.
        val registrationID = JPushInterface.getRegistrationID(context)
        jpushId = result.token
        LogUtils.d("jpushId: " + result.token + "," + result.actionType + "," + result.returnCode, registrationID)
    }
}
