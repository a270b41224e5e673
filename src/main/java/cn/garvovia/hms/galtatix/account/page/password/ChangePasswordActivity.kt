/*
 * Runs a two-step password change screen: a pager that cannot be swiped shows a code-verification
 * card first and a new-password card second, and the buttons below it move between them. The
 * verify button checks the phone and code, then asks the view model to verify them. A true value
 * on verifySuccessLiveData moves the pager forward one page. The submit button checks the password
 * locally before asking the view model to set it. On a true result the user is logged out and sent
 * to the login route. The phone, code and password fields live in card beans owned by the view
 * model, which the pager's cards edit.
 */
package cn.garvovia.hms.galtatix.account.page.password

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.common.R as CommonR
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.AccountActivityChangePasswordBinding
import app.core.AppContextHolder
import java.util.regex.Pattern
import navigation.RouteJumper
import toast.ToastUtil
import app.account.LoginValidator

class ChangePasswordActivity : BaseActivityV1<AccountActivityChangePasswordBinding, ChangePasswordViewModel>() {

    companion object {
        /**
         * Checked in onSubmitPasswordClick: "abc12" has 5 characters and is rejected, while
         * "abc123" passes this check.
         */
        const val MIN_PASSWORD_LENGTH = 6
    }

    /**
     * Reads the phone and code from the first card's bean and stops if LoginValidator rejects
     * them. The result comes back through verifySuccessLiveData, which is observed in
     * onEnterBackground.
     */
    fun onVerifyCodeClick(view: View) {
        val phone = viewModel.codeCardBean.phone
        val code = viewModel.codeCardBean.code
        if (!LoginValidator.validateLogin(this, phone, code)) return
        viewModel.verifyCode(phone, code)
    }

    fun onPrevClick(view: View) {
        // This guard keeps the pager from moving below page 0. Each manual page change is followed
        // by updateStepIndicator so the step colours match the page.
        if (bodyBinding.pagePager.currentItem > 0) {
            bodyBinding.pagePager.setCurrentItem(bodyBinding.pagePager.currentItem - 1)
            updateStepIndicator()
        }
    }

    /**
     * The checks run in order: empty, too short, not alphanumeric, not matching. The first one
     * that fails shows its toast and returns, so only one message appears. For example, "abc 123"
     * passes the length check (7 characters) but fails the pattern because of the space.
     */
    fun onSubmitPasswordClick(view: View) {
        val password = viewModel.passwordCardBean.password
        val passwordAgain = viewModel.passwordCardBean.passwordAgain
        if (password.isEmpty()) {
            ToastUtil.show(getString(R.string.account_change_password_finish_none))
            return
        }
        if (password.length < MIN_PASSWORD_LENGTH) {
            ToastUtil.show(getString(R.string.account_change_password_finish_format))
            return
        }
        // matches() needs the whole string to fit the pattern, so any character other than an
        // ASCII letter or digit rejects the password.
        val pattern = Pattern.compile("[\\da-zA-Z]+")
        val matcher = pattern.matcher(password)
        if (!matcher.matches()) {
            ToastUtil.show("只允许输入英文和数字")
            return
        }
        if (password != passwordAgain) {
            ToastUtil.show(getString(R.string.account_change_password_finish_not_same))
            return
        }
        viewModel.setPassword(password)
    }

    fun bindClickListeners() {
        bodyBinding.nextButton.setOnClickListener { onVerifyCodeClick(it) }
        bodyBinding.lastText.setOnClickListener { onPrevClick(it) }
        bodyBinding.finishLayout.setOnClickListener { onSubmitPasswordClick(it) }
    }

    /**
     * Page 0 shows the next button and highlights step 1. Any other page shows the finish layout
     * and highlights step 2.
     */
    fun updateStepIndicator() {
        if (bodyBinding.pagePager.currentItem == 0) {
            bodyBinding.nextButton.visibility = View.VISIBLE
            bodyBinding.finishLayout.visibility = View.GONE
            setStepActive(bodyBinding.step1Text, bodyBinding.stepPhoneText)
            setStepInactive(bodyBinding.step2Text, bodyBinding.stepPasswordText)
        } else {
            bodyBinding.nextButton.visibility = View.GONE
            bodyBinding.finishLayout.visibility = View.VISIBLE
            setStepInactive(bodyBinding.step1Text, bodyBinding.stepPhoneText)
            setStepActive(bodyBinding.step2Text, bodyBinding.stepPasswordText)
        }
    }

    /**
     * Sets the circle background and both text colours together, so a step never shows a mix of
     * its active and inactive styles.
     */
    fun setStepInactive(stepText: TextView, stepLabel: TextView) {
        stepText.background = ResourcesCompat.getDrawable(resources, R.drawable.account_line_dcdee0_circle, null)
        stepText.setTextColor(resources.getColor(CommonR.color.common_text_969799))
        stepLabel.setTextColor(resources.getColor(CommonR.color.common_text_969799))
    }

    fun setStepActive(stepText: TextView, stepLabel: TextView) {
        stepText.background = ResourcesCompat.getDrawable(resources, R.drawable.account_line_5900ac_circle, null)
        stepText.setTextColor(resources.getColor(CommonR.color.common_text_5900ac))
        stepLabel.setTextColor(resources.getColor(CommonR.color.common_text_5900ac))
    }

    override fun onContentReady() {
        window.decorView.setBackgroundColor(resources.getColor(CommonR.color.common_white))
        titleBinding.titleText.text = getString(R.string.account_change_password_title)
    }

    /**
     * Each card list emitted by the view model builds a new adapter and turns off swiping, so only
     * the buttons can change pages.
     */
    override fun onEnterBackground() {
        viewModel.observeLoading(this)
        viewModel.cardsLiveData.observe(this) { cardBeanList ->
            bodyBinding.pagePager.setUserInputEnabled(false)
            bodyBinding.pagePager.adapter = CardAdapter(cardBeanList, lifecycleScope)
        }
        bindClickListeners()
        viewModel.verifySuccessLiveData.observe(this) {
            if (bodyBinding.pagePager.currentItem < bodyBinding.pagePager.adapter?.itemCount ?: 0) {
                bodyBinding.pagePager.setCurrentItem(bodyBinding.pagePager.currentItem + 1)
                updateStepIndicator()
            }
        }
        // The toast appears for every emitted value, but only true logs the user out and opens the
        // login page.
        viewModel.passwordSuccessLiveData.observe(this) { success ->
            ToastUtil.show(getString(R.string.account_change_password_finish_success))
            if (success) {
                AppContextHolder.userManager().loginExit()
                RouteJumper.navigate(this, "/userGroup/LoginActivity")
            }
        }
    }
}
