/*
 * Screen where the user binds a phone number using a verification code. On the bind button, the
 * input is checked locally and then passed to BindPhoneViewModel.bindPhone. When the view model
 * signals a successful bind through bindSuccess, the home page opens. Leaving through the back key
 * or the toolbar home button always goes through a confirmation dialog, and only the dialog's
 * confirm button finishes the activity. The click listener, the code sender and the result
 * observer are all set up in onEnterBackground, while onContentReady only sets the background and
 * the title.
 */
package cn.garvovia.hms.galtatix.account.page.bind

import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.AccountActivityBindPhoneBinding
import toast.ToastUtil
import com.blankj.utilcode.util.RegexUtils
import app.extension.showConfirmDialog
import app.account.LoginValidator

class BindPhoneActivity : BaseActivityV1<AccountActivityBindPhoneBinding, BindPhoneViewModel>() {

    private fun onBindClick(view: View) {
        val phone = bodyBinding.phoneEdit.text.toString()
        val code = bodyBinding.codeEdit.text.toString()

        // The request is sent only after local checks pass, so invalid input never reaches the
        // view model.
        if (!validateInput(phone, code)) {
            return
        }

        viewModel.bindPhone(phone, code)
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    /**
     * 验证用户输入
     * @return false 验证失败 true 验证成功
     */
    fun validateInput(phone: String, code: String): Boolean {

        // The checks run in order and stop at the first failure, each with its own toast: empty
        // phone, then a phone that fails RegexUtils.isMobileSimple, then an empty code. For
        // example, phone "" with code "1234" reports only the empty phone.
        if (phone.isEmpty()) {
            ToastUtil.showToast(getString(R.string.account_login_phone_empty))
            return false
        }

        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.showToast(getString(R.string.account_login_phone_error))
            return false
        }

        if (code.isEmpty()) {
            ToastUtil.showToast(getString(R.string.account_login_code_empty))
            return false
        }

        return true
    }

    fun showExitDialog() {
        showConfirmDialog(
            title = getString(R.string.account_bind_phone_dialog_title),
            content = getString(R.string.account_bind_phone_dialog_content),
            posClick = { onCancelClick(it) }
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here, so back never closes the screen directly and always shows
        // the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            showExitDialog()
        }
        // Returns true for every item, so no selection falls through to the superclass handling.
        return true
    }

    override fun onContentReady() {
        window.decorView.setBackgroundColor(resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_white))
        this.titleBinding.titleText.text =getString(R.string.account_bind_phone_title)
    }

    override fun onEnterBackground() {
        //验证码
        bodyBinding.sendCodeView.bindPhoneView(
            bodyBinding.phoneEdit,
            2,
            this.lifecycleScope
        )
        //绑定手机号
        bodyBinding.finishButton.setOnClickListener {
            onBindClick(it)
        }
        //绑定结果
        viewModel.bindSuccess.observe(this) {
            LoginValidator.openHomePage(this@BindPhoneActivity)
        }
    }
}
