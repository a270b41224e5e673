/*
 * Single-method callback that receives each new soft keyboard height.
 */
package app.keyboard

/**
 * 软键盘高度变化监听，高度为0表示键盘收起
 */
interface KeyboardListener {
    fun onKeyboardHeightChanged(height: Int)
}
