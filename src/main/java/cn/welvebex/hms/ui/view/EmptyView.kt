/*
 * Builds an empty-state view in code: a vertical, centred LinearLayout holding an image and a
 * caption. Both are created and added in init, so callers can restyle them through the public
 * fields. setIcon replaces the image with a drawable resource.
 */
package cn.welvebex.hms.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * 列表无数据时显示的空页面：一张图与一行提示文字
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val imageView: ImageView = ImageView(context)
    val textView: TextView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // 96 dp converted to pixels. At density 3 the image slot is 288 by 288 px, and it keeps
        // that size after setIcon.
        val size = (96 * resources.displayMetrics.density).toInt()
        // A light grey oval of the same size is shown until setIcon replaces it.
        imageView.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#E5E5EA"))
            setSize(size, size)
        })
        addView(imageView, LayoutParams(size, size))
        textView.text = "暂无数据"
        textView.setTextColor(Color.parseColor("#969799"))
        textView.gravity = Gravity.CENTER
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setIcon(@DrawableRes icon: Int) {
        imageView.setImageResource(icon)
    }
}
