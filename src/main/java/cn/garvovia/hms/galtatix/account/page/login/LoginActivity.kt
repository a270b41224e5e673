/*
 * Drives the login screen, which offers SMS-code login, password login and WeChat login. The view
 * model's loadingState chooses the mode: observeLoginMode redraws the form from it, and the login
 * button reads it to pick which credentials to validate and send. The setup in onEnterBackground
 * clears the login state, wires every listener and observer, and shows a notice when the screen
 * was opened with error code "401". A successful login registers the push id, saves the user info
 * and opens the home page; a WeChat login instead continues to phone binding.
 */
package cn.garvovia.hms.galtatix.account.page.login

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.account.LoginValidator
import app.config2.RouterNavigator
import app.core.AppContextHolder
import app.extension.appName
import app.extension.hideSystemBars
import app.session.LoginStateManager
import app.ui.ColorClickableSpan
import app.ui.setInvisible
import app.ui.setVisible
import toast.ToastUtil
import app.wechat.WechatLoginFacade
import cn.garvovia.hms.galtatix.account.bean.WechatLoginBean
import cn.garvovia.hms.galtatix.account.page.bind.BindPhoneActivity
import cn.garvovia.hms.galtatix.account.page.bind.BindPhoneProtocol
import cn.garvovia.hms.galtatix.account.page.password.ChangePasswordActivity
import cn.garvovia.hms.galtatix.account.page.password.ChangePasswordProtocol
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.api.page.webview.WebViewActivity
import cn.garvovia.hms.galtatix.api.page.webview.WebViewProtocol
import cn.garvovia.hms.galtatix.common.R as CommonR
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.AccountActivityLoginBinding
import cn.welvebex.hms.ui.pop.showConfirmPop
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import network.NetworkApiManager

@Route(path = "/userGroup/LoginActivity")
class LoginActivity : BaseActivityV1<AccountActivityLoginBinding, LoginViewModel>() {

    /**
     * Prepares the window only: hides the system bars, paints the background white and links the
     * view model's loading display to this activity.
     */
    override fun onContentReady() {
        hideSystemBars()
        window.decorView.setBackgroundColor(resources.getColor(CommonR.color.common_white))
        viewModel.observeLoading(this)
    }

    /**
     * All screen setup runs here; the form content is filled from resources and observers before
     * the intent extras are checked.
     */
    override fun onEnterBackground() {

        bodyBinding.welcomeText.text = getString(R.string.account_login_login_welcome, appName())

        observeLoginMode()

        // Resets the shared loading flag and ends the stored user session before any new login
        // starts.
        LoginStateManager.isLoading = false

        AppContextHolder.userInfo().loginExit()

        initProtocolText()

        observeLoginResult()

        initWechatLogin()

        initListeners()

        initCodeView()

        LogUtils.d("init intent:")
        // Only a "code" extra equal to "401" shows the pop-up; a missing extra reads as "" and
        // shows nothing.
        val extras = intent.extras
        if (extras != null) {
            val errorCode = extras.getString("code", "")
            LogUtils.d("errorCode:$errorCode")
            // token expired: ask the user to log in again
            if (errorCode.isNotEmpty() && errorCode == "401") {
                showConfirmPop {
                    message = "您的账号登录已失效，请重新登录"
                    // Setting cancelText to null supplies no cancel label, leaving just the
                    // confirmation.
                    cancelText = null
                }
            }
        }
    }

    override fun useScrollContainer(): Boolean {
        return true
    }


    private fun initCodeView() {
        // Links the send-code view to the phone field so it can request a code for the typed
        // number, scoped to this activity's lifecycle.
        bodyBinding.sendCodeView.bindPhoneView(bodyBinding.phoneEdit, sceneType = 3, lifecycleScope)
        // Setting 0 switches the screen to code mode through the loadingState observer.
        bodyBinding.codeImage.setOnClickListener { viewModel.loadingState.value = 0 }
    }

    private fun observeLoginResult() {
        bodyBinding.loginButton.setOnClickListener {
            val phone = bodyBinding.phoneEdit.text.toString()
            val code = bodyBinding.codeEdit.text.toString()
            // The agreement check comes first, so no mode can log in while it is unchecked.
            if (!LoginValidator.checkProtocol(bodyBinding.agreeCheck)) {
                return@setOnClickListener
            }
            // Only the exact value 0 selects code login; 1 or a still-unset null falls through to
            // password login. For example, null skips this branch and validates phone plus
            // password.
            if (viewModel.loadingState.value == 0) {
                if (!LoginValidator.validateLogin(this, phone, code)) {
                    return@setOnClickListener
                }
                viewModel.codeLogin(phone, code)
                return@setOnClickListener
            }
            val password = bodyBinding.passwordEdit.text.toString()
            if (!LoginValidator.validatePassword(this, phone, password)) {
                return@setOnClickListener
            }
            viewModel.passwordLogin(phone, password)
        }
        // Runs on each login success from either mode; the user info is saved before the home page
        // opens.
        viewModel.loginSuccess.observe(
            this,
            Observer {
                ToastUtil.showToast(getString(R.string.account_login_success))
                viewModel.bindJPushId()
                UserInfo.save(AppContextHolder.userInfo())
                LoginValidator.openHomePage(this)
            }
        )
    }

    private fun observeLoginMode() {
        viewModel.loadingState.observe(
            this,
            Observer { v: Int? ->
                if (v == 0) {
                    bodyBinding.secondHintText.text = getString(R.string.account_login_code)
                    bodyBinding.codeLayout.visibility = View.VISIBLE
                    bodyBinding.passwordImage.setVisible()
                    bodyBinding.passwordLayout.visibility = View.GONE
                    bodyBinding.findPasswordText.visibility = View.GONE
                    // The code-mode icon is hidden in code mode, leaving only the icon that
                    // switches to the other mode.
                    bodyBinding.codeImage.setInvisible()
                } else {
                    bodyBinding.secondHintText.text = getString(R.string.account_login_password)
                    bodyBinding.codeLayout.visibility = View.GONE
                    bodyBinding.passwordImage.setInvisible()
                    bodyBinding.passwordLayout.visibility = View.VISIBLE
                    bodyBinding.findPasswordText.visibility = View.VISIBLE
                    bodyBinding.codeImage.setVisible()
                }
            }
        )
    }

    private fun initListeners() {
        // Setting 1 switches to password mode; together with the code icon this toggles between
        // the two modes.
        bodyBinding.passwordImage.setOnClickListener { viewModel.loadingState.value = 1 }
        // Checked shows the password as plain text; unchecked masks it again.
        bodyBinding.passwordCheck.setOnCheckedChangeListener { _, isChecked ->
            bodyBinding.passwordEdit.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Moves the cursor back to the end of the text after the display method is swapped.
            bodyBinding.passwordEdit.setSelection(bodyBinding.passwordEdit.text.length)
        }
        // Opens the change-password screen for the forgotten-password case, passing type 1 in its
        // protocol.
        bodyBinding.findPasswordText.setOnClickListener { RouterNavigator.startActivity(this, ChangePasswordActivity::class.java, ChangePasswordProtocol().apply { type = 1 }) }
    }

    /**
     * Builds the agreement sentence in protocolText: a leading text, then two clickable spans
     * coloured with common_text_5900ac. Each span opens its document in a web page; create()
     * applies the result to the view.
     */
    private fun initProtocolText() {
        SpanUtils.with(bodyBinding.protocolText)
            .append(getString(R.string.account_login_user_protocol1))
            .setClickSpan(
                ColorClickableSpan(
                    ContextCompat.getColor(this, CommonR.color.common_text_5900ac),
                    {
                        // The user agreement URL is NetworkApiManager.baseUrl followed by a fixed
                        // path, so it follows the configured server.
                        openWebPage(
                            this,
                            "用户服务协议",
                            NetworkApiManager.baseUrl + "/galtatix/mapp/global/protocol_version/get_user_agreement_data"
                        )
                    }
                )
            )
            .append("《隐私政策》")
            .setClickSpan(
                ColorClickableSpan(
                    ContextCompat.getColor(this, CommonR.color.common_text_5900ac),
                    {
                        openWebPage(
                            this,
                            "隐私政策",
                            NetworkApiManager.baseUrl + "/galtatix/mapp/global/protocol_version/get_privacy_policy_data"
                        )
                    }
                )
            )
            .create()
    }

    /**
     * Clicking the WeChat icon needs the agreement checked, like the login button.
     */
    private fun initWechatLogin() {
        bodyBinding.wechatImage.setOnClickListener { view ->
            if (!LoginValidator.checkProtocol(bodyBinding.agreeCheck)) {
                return@setOnClickListener
            }
            // The WeChat login code is handed to the view model, which performs the login.
            WechatLoginFacade.setLoginCallback { code -> viewModel.wechatLogin(code) }
            viewModel.wechatLoginResult.observe(
                this,
                Observer { response: DetailResponse<WechatLoginBean> ->
                    ToastUtil.showToast(response.message)
                    // The response's wechat_id is passed to BindPhoneActivity as its token, so the
                    // account is finished there by binding a phone number.
                    val bean = response.data
                    RouterNavigator.startActivity(
                        this,
                        BindPhoneActivity::class.java,
                        BindPhoneProtocol(wechatToken = bean!!.wechat_id)
                    )
                }
            )
        }
    }

    /**
     * Shared by both agreement links; opens WebViewActivity with the given title and URL.
     */
    fun openWebPage(context: Context, title: String, url: String) {
        RouterNavigator.startActivity(
            context,
            WebViewActivity::class.java,
            WebViewProtocol(title, url)
        )
    }

    /**
     * The first Back press only shows an exit hint and marks exitAppAgain; a later press while
     * that flag is true reaches the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && !viewModel.exitAppAgain) {
            ToastUtil.showToast(getString(CommonR.string.common_exit_app))
            viewModel.requestExitAppAgain(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
