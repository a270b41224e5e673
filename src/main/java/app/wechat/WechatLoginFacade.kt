/*
 * Forwards setup and login calls to the WechatLoginHelper singleton, which getInstance also
 * returns directly.
 */
package app.wechat

import android.app.Application

object WechatLoginFacade {

/**
 * Exposes the helper to callers as WechatLoginFacade.getInstance().
 */
fun getInstance(): WechatLoginHelper {
    return WechatLoginHelper
}

fun init(context: Application, appId: String) {
    WechatLoginHelper.init(context, appId)
}

fun setLoginCallback(callback: (String) -> Unit) {
    WechatLoginHelper.setLoginCallback(callback)
}
}
