/*
 * A red rounded badge built entirely in code. It stays hidden until setMessageNum receives a
 * positive count.
 */
package cn.garvovia.hms.galtatix.message.api.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 未读消息角标：数量为0时隐藏，超过99显示“99+”
 */
class MessageNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // The unit is sp, which setTextSize(float) uses.
        textSize = 10f
        // The 4 dp and 16 dp values are turned into pixels by the screen density, for example 12
        // px and 48 px at density 3.
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        minWidth = (16 * resources.displayMetrics.density).toInt()
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#EE0A24"))
            cornerRadius = 8 * resources.displayMetrics.density
        }
        visibility = View.GONE
    }

    fun setMessageNum(num: Int) {
        // Zero and negative counts hide the badge but leave the old text in place.
        if (num <= 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // 99 shows "99"; 100 and above show "99+".
        text = if (num > MAX_NUM) "$MAX_NUM+" else num.toString()
    }

    companion object {
        const val MAX_NUM = 99
    }
}
