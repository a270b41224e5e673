package app.account

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import app.config2.RouterNavigator
import toast.ToastUtil
import com.blankj.utilcode.util.RegexUtils
import cn.garvovia.hms.galtatix.api.page.webview.WebViewActivity
import cn.garvovia.hms.galtatix.api.page.webview.WebViewProtocol
import cn.garvovia.hms.galtatix.user.R
import java.util.regex.Pattern

/**
 * Every check shows its own toast and returns false on the first failure, so callers only branch
 * on the result and never show a message themselves.
 */
object LoginValidator {

    /**
     * 验证手机号和验证码登录状态
     *
     * @param context 上下文对象
     * @param phone   输入的手机号
     * @param code    输入的验证码
     * @return 如果通过验证，返回 true；否则返回 false
     */
    fun validateLogin(context: Context, phone: String, code: String): Boolean {
        // The phone is checked first, so an empty phone together with an empty code shows only the
        // phone toast.
        if (!validatePhone(context, phone)) {
            return false // 如果手机号验证失败，直接返回
        }
        if (code.isEmpty()) {
            ToastUtil.show(context.getString(R.string.account_login_code_empty))
            return false
        }

        return true
    }

    /**
     * 验证手机号和密码登录状态
     *
     * @param context 上下文对象
     * @param phone   输入的手机号
     * @param password 输入的密码
     * @return 如果通过验证，返回 true；否则返回 false
     */
    fun validatePassword(context: Context, phone: String, password: String): Boolean {
        if (!validatePhone(context, phone)) {
            return false // 如果手机号验证失败，直接返回
        }
        if (password.isEmpty()) {
            ToastUtil.show(context.getString(R.string.account_password_login_password_empty))
            return false
        }
        // The pattern must match the whole password, so a single space or non-ASCII character
        // rejects it. An empty password never reaches this check because of the one above.
        if (!Pattern.compile("[\\da-zA-Z]+").matcher(password).matches()) {
            ToastUtil.show("只允许输入英文和数字")
            return false
        }
        return true
    }

    /**
     * 验证手机号是否为空或无效
     *
     * @param context 上下文对象
     * @param phone   输入的手机号
     * @return 如果手机号有效，返回 true；否则返回 false
     */
    fun validatePhone(context: Context, phone: String): Boolean {
        if (phone.isEmpty()) {
            ToastUtil.show(context.getString(R.string.account_login_phone_empty))
            return false
        }

        // This check runs only on non-empty input, so the empty case keeps its own message.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtil.show(context.getString(R.string.account_login_phone_error))
            return false
        }

        return true
    }

    /**
     * 检查协议是否被勾选
     *
     * @param checkBox 协议的 CheckBox
     * @return 如果协议被勾选，返回 true；否则返回 false
     */
    fun checkProtocol(checkBox: CheckBox): Boolean {
        if (!checkBox.isChecked) {
            ToastUtil.show(checkBox.context.getString(R.string.account_login_protocol))
            return false
        }
        return true
    }

    /**
     * 创建协议点击链接的 Span
     *
     * @param context      上下文对象
     * @param protocolText 协议文本
     * @param url          协议的 URL
     * @return 返回可点击的 SpannableString
     */
    fun createProtocolLink(
        context: Context, protocolText: String, url: String,
    ): SpannableString {
        // The span covers the text from 0 to its length. The exclusive flags leave text inserted
        // at either edge unclickable.
        val spannableStringBuilder = SpannableString(protocolText)
        // The span receives the same string it is attached to, so the opened page is titled with
        // the full protocol text.
        spannableStringBuilder.setSpan(
            ProtocolSpan(context, spannableStringBuilder, url), 0,
            spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * 打开首页
     *
     * @param activity 当前 Activity
     */
    fun openHomePage(activity: Activity) {
        // Finishing after starting home removes the login screen from the back stack, so Back does
        // not return to it.
        RouterNavigator.startActivityByAlias(activity, "app_home_page")
        activity.finish()
    }


    /**
     * 协议点击后的行为
     *
     * @param context     上下文对象
     * @param protocolTxt 协议文本
     * @param url         协议的 URL
     */
    class ProtocolSpan(
        private val context: Context, private val protocolTxt: SpannableString,
        private val url: String,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            RouterNavigator.startActivity(
                context, WebViewActivity::class.java,
                WebViewProtocol(protocolTxt.toString(), url)
            )
        }

        /**
         * This replaces the default link look with a fixed color and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_5900ac) // 设置文字颜色
            ds.isUnderlineText = false // 去掉下划线
        }
    }
}
