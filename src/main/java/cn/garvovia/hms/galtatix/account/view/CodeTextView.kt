/*
 * A text button that requests an SMS verification code and then counts down before another request
 * is allowed. Either bind method sets the label and a click listener that calls sendCode. sendCode
 * validates the number and calls AccountRepository on the caller's scope. On success it posts
 * isSendCode and runs the countdown, which suspends that same coroutine until it reaches zero.
 */
package cn.garvovia.hms.galtatix.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import event.EventBus
import cn.garvovia.hms.galtatix.user.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import account.repository.AccountRepository
import toast.ToastUtil
import app.account.LoginValidator

class CodeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * False from the moment a send starts until the request fails or the countdown ends; taps in
     * between do nothing.
     */
    private var canSend = true

    init {
        setTextSize(TEXT_SIZE_SP)
        setTextColor(context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_5900ac))
        gravity = Gravity.CENTER
    }

    /**
     * 注册方短信验证码发送按钮的显示控制
     *
     * @param phoneString 电话号码
     * @param sceneType 场景类型
     * @param scope 生命周期
     */
    fun bindPhoneString(
        phoneString: String,
        sceneType: Int,
        scope: CoroutineScope
    ) {
        this.text = context.getString(R.string.account_login_send_code)
        this.setOnClickListener {
            // phoneString is captured at bind time, so later edits are not seen, unlike
            // bindPhoneView, which reads its field on every tap.
            sendCode(phoneString, sceneType, scope)
        }
    }

    /**
     * 注册方短信验证码发送按钮的显示控制
     *
     * @param phoneView 电话号码输入框
     * @param sceneType 场景类型
     * @param scope 生命周期
     */
    fun bindPhoneView(
        phoneView: TextView,
        sceneType: Int,
        scope: CoroutineScope
    ) {
        this.text = context.getString(R.string.account_login_send_code)
        this.setOnClickListener {
            sendCode(phoneView.text.toString(), sceneType, scope)
        }
    }

    /**
     * 发送短信
     *
     * @param phone 手机号
     * @param sceneType 发送类型
     * @param scope 作用域
     */
    fun sendCode(phone: String, sceneType: Int, scope: CoroutineScope) {
        if (!canSend) return
        if (!LoginValidator.validatePhone(context, phone)) return
        // Cleared before the launch so a second tap during the network call is ignored.
        canSend = false
        scope.launch {
            val result = AccountRepository.sendCode(phone, sceneType)
            if (result.isSuccessful) {
                EventBus.postEvent(this, "isSendCode")
                showSendSuccessText()
                countDown()
            }
            // Reached after countDown returns or right after a failed send, so a failure
            // re-enables the button at once without a countdown.
            canSend = true
        }
    }

    /**
     * 发送短信成功，更新UI
     */
    private fun showSendSuccessText() {
        ToastUtil.show(context.getString(R.string.account_login_send_code_success))
        // Drops the ripple while counting down; resetSendButtonText puts it back.
        foreground = null
    }

    /**
     * 按秒倒计时并刷新按钮文字，结束后恢复可发送状态
     */
    private suspend fun countDown() {
        flow {
            // With 60 and 1000 ms the label shows 60 down to 0 one second apart, and the reset
            // runs when 0 arrives, about 60 seconds after sending.
            for (time in COUNTDOWN_SECONDS downTo 0) {
                emit(time)
                delay(COUNTDOWN_INTERVAL_MS)
            }
        }.collect {
            this.text = context.getString(R.string.account_login_send_code_countdown, it.toString())
            if (it == 0) {
                resetSendButtonText()
            }
        }
    }

    private fun resetSendButtonText() {
        canSend = true
        this.text = context.getString(R.string.account_login_send_code_again)
        // Loads the theme's selectable background as the ripple foreground; the typed array is
        // recycled once the drawable has been read.
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val array = context.obtainStyledAttributes(attrs)
        this.foreground = array.getDrawable(0)
        array.recycle()
    }

    companion object {
        const val SCENE_TYPE_1 = 1
        const val SCENE_TYPE_2 = 2
        const val SCENE_TYPE_3 = 3
        const val SCENE_TYPE_4 = 4
        const val SCENE_TYPE_5 = 5
        const val SCENE_TYPE_6 = 6
        const val COUNTDOWN_SECONDS = 60
        const val COUNTDOWN_INTERVAL_MS = 1000L
        const val TEXT_SIZE_SP = 16f
    }
}
