/*
 * Sets the EditText's selection highlight and background tint to primaryPurple.
 */
package widget

import android.content.res.ColorStateList
import android.widget.EditText
import androidx.core.view.ViewCompat
import style.primaryPurple

/**
 * 输入框使用主色：选中高亮与下划线着色为主色。
 */
fun EditText.applyMainColor() {
    highlightColor = primaryPurple
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(primaryPurple))
}
