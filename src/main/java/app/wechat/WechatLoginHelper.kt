/*
 * Runs a WeChat sign-in through the WeChat open SDK. init creates and registers the API once, and
 * setLoginCallback stores the callback and sends an auth request. An activity then passes the
 * returning intent to handleIntent, which routes it to onResp; the auth code reaches the callback
 * only when the response succeeds.
 */
package app.wechat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import android.widget.Toast
import cn.garvovia.hms.galtatix.common.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

object WechatLoginHelper : ActivityIntentHandler, IWXAPIEventHandler {
    private val TAG = "WxLoginHelperImpl"

    private var appContext: Application? = null

    private var wxApi: IWXAPI? = null

    private var loginCallback: (String) -> Unit = {}

    private val SCOPE = "snsapi_userinfo"
    private val STATE = "hpd_wechat_login"

    private var activityRef: WeakReference<Activity>? = null

    private const val RESP_TYPE_AUTH = 1

    override fun handleIntent(activity: Activity, intent: Intent?) {
        // Held weakly so this singleton does not keep the activity alive; onResp finishes it.
        activityRef = WeakReference(activity)
        wxApi?.handleIntent(intent, this)
    }

    fun init(context: Application, appId: String) {
        // Later calls are ignored, so the first app id stays in use.
        if (wxApi != null) return
        appContext = context
        wxApi = WXAPIFactory.createWXAPI(context, appId, true)
        wxApi!!.registerApp(appId)
    }

    fun setLoginCallback(callback: (String) -> Unit) {
        loginCallback = callback
        wxApi?.run {
            // Without WeChat installed, a toast is shown and no request is sent, though the
            // callback stays stored.
            if (!isWXAppInstalled) {
                val context = appContext!!
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.common_wechat_no_wx),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            val req = SendAuth.Req()
            req.scope = SCOPE
            req.state = STATE
            wxApi!!.sendReq(req)
        }
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        if (resp == null || resp !is SendAuth.Resp) return
        Log.d(TAG, "received wechat response $resp ${resp.errCode} $loginCallback")
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp.type == RESP_TYPE_AUTH) {
            loginCallback(resp.code)
        }
        // Cleared after every auth response, successful or not, so each stored callback runs at
        // most once.
        loginCallback = {}
        activityRef?.get()?.finish()
    }


}
