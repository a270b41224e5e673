// Stand-in for the WeChat app on the device (a sign-in service, not rebuilt): installed with the
// signature the served WeChat SDK checks, it receives the SDK's requests (activity starts the test
// reads back) and answers the way WeChat does, starting the app's WXEntryActivity through the SDK's
// own message channel.
package testsupport

import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.welvebex.hms.galtatix.debug.wxapi.WXEntryActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Works on the application's shadowed package manager, so install runs before the SDK looks for
 * WeChat; takeAuthRequest and answer then read starts from AppSession in the order they happened.
 */
object WechatStandIn {

    /**
     * Used both as the installed package's name and as the package a sign-in request's activity
     * start must target.
     */
    const val PACKAGE = "com.tencent.mm"

    /** Installs WeChat with the signing certificate the SDK accepts (read from the SDK itself). */
    fun install() {
        // The signature is read from the SDK's class by reflection; getDeclaredField throws if the
        // class or field is absent, and setting isAccessible lets get read a field that isn't
        // public.
        val field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
        field.isAccessible = true
        val info = PackageInfo().apply {
            packageName = PACKAGE
            // The field is static, so get takes null; Signature(String) treats the text as the
            // certificate's hex encoding.
            signatures = arrayOf(Signature(field.get(null) as String))
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }

    /** The sign-in request the SDK sent to WeChat. */
    fun takeAuthRequest(): SendAuth.Req {
        // check throws IllegalStateException naming the intent when the next recorded start
        // targets another package.
        val intent = AppSession.nextStarted()
        check(intent.component?.packageName == PACKAGE) { "not a WeChat request: $intent" }
        // Rebuilds the request from the start's extras.
        return SendAuth.Req(intent.extras)
    }

    /** WeChat's answer to [req]: the user allowed sign-in and WeChat issued [code]. */
    fun answer(req: SendAuth.Req, code: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val bundle = Bundle()
        // The response carries the request's state unchanged, and ERR_OK as its error code.
        SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            this.code = code
            state = req.state
        }.toBundle(bundle)
        // The SDK's message token pair goes into the same bundle, after the response's own fields.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        // The wrapper reports WeChat's package name while every other call reaches the real
        // application.
        val wechat = object : ContextWrapper(app) {
            override fun getPackageName() = PACKAGE
        }
        // Addressed to this app's WXEntryActivity, so the answer arrives as a start of that
        // activity.
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp?appid=" + req.transaction
            this.bundle = bundle
        })
        // Returns the WXEntryActivity start that send recorded, for the test to launch.
        return AppSession.nextStarted()
    }
}
