/*
 * Builds the account settings screen, wiring rows to the password and phone change routes, WeChat
 * binding or unbinding, account cancellation and logout, while SettingViewModel does the work
 * behind them. Results come back through the LiveData values wechatBound and countDown, or through
 * callbacks handed to the view model. A successful logout or cancellation both end in naviToLogin.
 * The cancellation dialog keeps one countdown coroutine in cancelCountDownJob, which is replaced
 * each time the dialog opens.
 */
package cn.garvovia.hms.galtatix.personal.page.setting

import androidx.lifecycle.lifecycleScope
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.personal.dialog.ExitDialog
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivitySettingBinding
import app.extension.showConfirmDialog
import app.extension.showConfirmDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.RouteJumper
import app.config2.RouterNavigator
import toast.ToastUtil
import app.wechat.WechatLoginFacade

class SettingActivity : BaseActivityV1<PersonalActivitySettingBinding, SettingViewModel>() {

    /**
     * Holds the countdown of the latest cancellation dialog so that reopening the dialog can
     * cancel the previous one first.
     */
    private var cancelCountDownJob: Job? = null


    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_setting_title)
    }

    override fun onEnterBackground() {
        viewModel.observeLoading(this)
        binding.llPassword.setOnClickListener {
            RouterNavigator.startActivityByAlias(this, "change_password_activity")
        }

        binding.llPhone.setOnClickListener {
            RouterNavigator.startActivityByAlias(this, "change_phone_activity")
        }

        binding.tvWechatName.text = AppContextHolder.userInfo().wechatName()
        binding.llWechat.setOnClickListener {
            // The current bind state in the shared user info decides between showing the unbind
            // dialog and binding.
            if (AppContextHolder.userInfo().isBindWechat) {
                showWechatUnbindDialog()
            } else {
                bindWechat()
            }
        }
        // Any emission refreshes the label; the emitted value is ignored and the name is read
        // again from the shared user info.
        viewModel.wechatBound.observe(this) {
            binding.tvWechatName.text = AppContextHolder.userInfo().wechatName()
        }

        binding.llCancellation.setOnClickListener { showCancelAccountDialog() }

        binding.btExit.setOnClickListener {
            ExitDialog(this@SettingActivity){
                exitAccount()
            }.show()
        }
    }

    private fun showWechatUnbindDialog() {
        showConfirmDialog(
            getString(R.string.personal_wechat_unbind_title),
            getString(R.string.personal_wechat_unbind_message),
            negName = getString(R.string.personal_wechat_unbind_cancel),
            posName = getString(R.string.personal_wechat_unbind_sure),
            posClick = {
            viewModel.unbindWechat()
        })
    }

    private fun bindWechat() {
        // Only registers the callback; whatever code reaches it is passed to the view model for
        // binding.
        WechatLoginFacade.setLoginCallback { code ->
            viewModel.bindWechat(code)
        }
    }

    private fun exitAccount(){
        // Loading stays up until the view model reports back, then either the login route or a
        // failure toast follows.
        showLoadingWithTimeout()
        viewModel.exitLogin { isSuccess ->
            dismissLoading()
            if (isSuccess) {
                naviToLogin()
            } else {
                ToastUtil.showToast("退出失败")
            }
        }
    }

    /**
     * 删除/注销账号
     */
     private fun showCancelAccountDialog() {
        // Stops the previous countdown and drops its observers so a reopened dialog does not get
        // two timers or updates meant for an older button.
        cancelCountDownJob?.cancel()
        viewModel.countDown.removeObservers(this)
        // Launched in lifecycleScope, so it stops when the activity is destroyed; the positive
        // button also cancels it.
        val countDownLaunch = lifecycleScope.launch{ viewModel.startCancelCountDown() }
        cancelCountDownJob = countDownLaunch
        val title = getString(R.string.personal_setting_cancellation_title)
        val message = getString(R.string.personal_setting_cancellation_content)
        val cancelText =
            getString(R.string.personal_setting_cancellation_canel_hint, viewModel.countDown.value.toString())
        val confirmText = getString(R.string.personal_setting_cancellation_sure)
        val sureBtn = showConfirmDialog(
            title,
            message,
            confirmText,
            posClick = { countDownLaunch.cancel() },
            negName = cancelText,
            negClick = {
                viewModel.cancelAccount {
                    if (it) {
                        naviToLogin()
                    } else {
                        ToastUtil.showToast("注销失败")
                    }

                }
            })
        // The returned button starts disabled and greyed until the count reaches zero.
        sureBtn.isClickable = false
        sureBtn.setTextColor(resources.getColor(R.color.common_text_969799))
        (viewModel.countDown).observe(this) {
            // For example, a count of 3 shows the hint with 3 and stays disabled, while 0 swaps in
            // the final label, makes the button clickable and darkens its text.
            if (it == null || it != 0) {
                sureBtn.text = getString(R.string.personal_setting_cancellation_canel_hint, it.toString())
            } else {
                sureBtn.text = getString(R.string.personal_setting_cancellation_canel)
                sureBtn.isClickable = true
                sureBtn.setTextColor(resources.getColor(R.color.common_text_323233))
            }

        }
    }

    private fun naviToLogin() {
        // Clears the shared user's login state before opening the login route.
        AppContextHolder.userInfo().loginExit()
        RouteJumper.navigate(this@SettingActivity,"/userGroup/LoginActivity")
    }
}
