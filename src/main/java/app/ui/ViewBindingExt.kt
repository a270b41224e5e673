/*
 * Sets a TextView's text; the binding receiver itself is unused.
 */
package app.ui

import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * 主要给binding绑文字的扩展方法。
 */
fun ViewBinding.bindText(tv: TextView, sequence: CharSequence?) {
    tv.text = sequence
}
