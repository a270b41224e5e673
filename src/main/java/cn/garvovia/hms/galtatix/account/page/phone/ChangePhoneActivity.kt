/*
 * Lets the signed-in user move the account to a new phone number. The screen shows the current
 * masked number and wires the code button to the phone field. It submits only after a code-sent
 * event has been seen and both LoginValidator checks pass. The request goes through
 * ChangePhoneViewModel, and a true phoneResult saves the new number locally, reports an event,
 * logs the user out and opens the login screen.
 */
package cn.garvovia.hms.galtatix.account.page.phone

import androidx.lifecycle.lifecycleScope
import app.core.AppContextHolder
import event.EventBus
import cn.garvovia.hms.galtatix.account.view.CodeTextView
import cn.garvovia.hms.galtatix.api.business.UserInfo
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.AccountActivityChangePhoneBinding
import event.EventReporter
import kotlinx.coroutines.launch
import navigation.RouteJumper
import toast.ToastUtil
import app.account.LoginValidator

class ChangePhoneActivity : BaseActivityV1<AccountActivityChangePhoneBinding, ChangePhoneViewModel>() {
    /**
     * Set by the isSendCode event that CodeTextView posts after a successful send, and never
     * cleared, so one successful send unlocks submission for the rest of this screen.
     */
    private var mCodeSent = false
    override fun onContentReady() {
        window.decorView.setBackgroundColor(resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_white))
        titleBinding.titleText.text = getString(R.string.account_change_phone_title)
    }

    override fun initView() {
        viewModel.observeLoading(this)
        bodyBinding.hintText.text = getString(
            R.string.account_change_phone_tips,
            AppContextHolder.userInfo().encodePhone
        )
        // The code button reads phoneEdit each time it is tapped, not once here.
        bodyBinding.codeView.bindPhoneView(bodyBinding.phoneEdit, CodeTextView.SCENE_TYPE_6, lifecycleScope)
        EventBus.observeEvent(this, "isSendCode", this) {
            mCodeSent = true
        }
        bodyBinding.sureButton.setOnClickListener {
            val phoneStr = bodyBinding.phoneEdit.text.toString()
            if (!LoginValidator.validatePhone(this, phoneStr)) {
                return@setOnClickListener
            }
            if (!mCodeSent) {
                ToastUtil.show("\u8bf7\u5148\u83b7\u53d6\u9a8c\u8bc1\u7801")
                return@setOnClickListener
            }
            val code = bodyBinding.codeEdit.text.toString()
            if (!LoginValidator.validateLogin(this, phoneStr, code)) {
                return@setOnClickListener
            }
            viewModel.changePhone(phoneStr, code)
        }
        // Only true is acted on; on false the view model has already shown the server message.
        viewModel.phoneResult.observe(this) { result ->
            if (result) {
                ToastUtil.show(getString(R.string.account_change_phone_sure_hint))
                val userInfo = AppContextHolder.userInfo()
                userInfo.changeMobile(bodyBinding.phoneEdit.text.toString())
                UserInfo.save(userInfo)
                lifecycleScope.launch {
                    EventReporter.report(
                        "user_phone_event",
                        ""
                    )
                }
                // The session ends right after the new number is saved, so the user must sign in
                // again.
                AppContextHolder.userInfo().loginExit()
                RouteJumper.navigate(this, "/userGroup/LoginActivity")
                finish()
            }
        }
    }
}
