/*
 * Focuses the field first, because the soft keyboard opens for the focused view.
 */
package edittext

import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

/**
 * 输入框获取焦点并弹出软键盘。
 */
fun EditText.showKeyboard() {
    requestFocus()
    KeyboardUtils.showSoftInput(this)
}
