/*
 * Shows the system splash screen and then either shows the protocol dialog or leaves for the next
 * screen. checkAgreement shows the dialog at once if the stored flag is already set. Otherwise it
 * asks SplashViewModel for the latest protocol version. The observer registered in
 * onEnterForeground raises the flag when the server version is newer, and on completion shows the
 * dialog or goes home. Accepting the dialog calls goHomePage, which waits, routes by login state
 * and finishes this activity.
 */
package cn.garvovia.hms.galtatix.main.feature.splash

import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.extension.hideSystemBars
import app.protocol.ProtocolDialog
import router.navigate
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.model.bean.ProtocolVersion
import cn.garvovia.hms.galtatix.main.databinding.ActivitySplashBinding
import cn.welvebex.hms.network.ext.observeResult
import com.blankj.utilcode.util.AppUtils
import toast.ToastUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.core.AppContextHolder

class SplashActivity :
    BaseActivityV1<ActivitySplashBinding, SplashViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so the splash theme is replaced
        // before the content view is set.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        AppUtils.isAppDebug()
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        viewModel.protocolVersionResult.observeResult(this) {
            onSuccess { protocol: ProtocolVersion ->
                if (protocol.version > AppContextHolder.appConfig().protocolVersion()) {
                    AppContextHolder.appConfig().setNeedShowProtocol(true)
                    AppContextHolder.appConfig().setProtocolVersion(protocol.version)
                }
            }
            onError {
                ToastUtil.show(it.errorMessage)
            }
            onComplete {
                // This reads the stored flag, so a flag set in an earlier launch also leads to the
                // dialog.
                if (AppContextHolder.appConfig().needShowProtocol()) {
                    showPrivacyDialog()
                } else {
                    goHomePage()
                }
            }
        }
    }

    override fun onEnterBackground() {
        checkAgreement()
    }

    override fun configureWindow() {
        // Hiding the system bars is limited to API 30 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hideSystemBars()
        }
    }

    private fun checkAgreement() {
        if (AppContextHolder.appConfig().needShowProtocol()) {
            showPrivacyDialog()
        } else {
            viewModel.checkProtocolVersion()
        }
    }

    private fun showPrivacyDialog() {
        val protocolDialog = ProtocolDialog(this) {
            goHomePage()
        }
        protocolDialog.show()
    }

    private fun goHomePage() {
        lifecycleScope.launch {
            delay(SplashViewModel.SPLASH_DELAY_MS) //延迟显示欢迎页
            //如果未登录跳转到登录页
            if (!AppContextHolder.userInfo().isLogin()) {
                this@SplashActivity.navigate("/userGroup/LoginActivity")
            } else {
                //直接跳转到主页
                this@SplashActivity.navigate("/mainGroup/MainActivity")
            }
            // Finishing here means that pressing back on the next screen does not return to the
            // splash.
            finish()
        }
    }


    /**
     * Back presses are ignored while the delay or the dialog is pending.
     */
    override fun onBackPressed() {
        //禁止返回
    }


}
