/*
 * A padded text label that shows the signed-in user's identity verification state as a coloured
 * pill. Padding and text size are set once at construction. Text, colour and background stay unset
 * until refreshStatus is called, which reads the status from AppContextHolder's user info.
 */
package cn.garvovia.hms.galtatix.personal.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.user.R
import app.extension.dpToPx

class RealNameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Left and right padding: 8 converted by dpToPx.
     */
    private val hp = 8.dpToPx()

    /**
     * Top and bottom padding: 2 converted by dpToPx.
     */
    private val vp = 2.dpToPx()

    init {
        // The float overload of setTextSize uses scaled sp units, so this is 14sp.
        setTextSize(Companion.textSize)
        setPadding(hp, vp, hp, vp)
    }

    /**
     * 状态
     * 0-未实名；1-审核中；2-审核失败；3-审核通过
     */
    fun refreshStatus() {
        // The status is read again on every call. A value outside 0–3 matches no branch, so the
        // previous text and colours stay.
        val idcardStatus = AppContextHolder.getUserInfo().idcard_status

        when (idcardStatus) {
            1 -> {
                text = context.getString(R.string.personal_real_name_state_ing)
                setTextColor(context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_e6a23c))
                background = AppCompatResources.getDrawable(
                    context, R.drawable.personal_line_f5dab1_bg_fdf6ec_radius16
                )
            }
            3 -> {
                text = context.getString(R.string.personal_real_name_state_success)
                setTextColor(context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_67c23a))
                background = AppCompatResources.getDrawable(
                    context, R.drawable.personal_bg_f0f9eb_line_radius16
                )
            }
            // Unverified (0) and failed (2) share the red styling. Only the string differs, chosen
            // by the check below.
            2,
            0 -> {
                text = context.getString(
                    if (idcardStatus == 0) R.string.personal_real_name_state_none else R.string.personal_real_name_state_error
                )
                setTextColor(context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_f56c6c))
                background = AppCompatResources.getDrawable(
                    context, R.drawable.personal_bg_fef0f0_line_radius16
                )
            }
        }
    }

    companion object {
        const val textSize = 14.0f
    }
}
