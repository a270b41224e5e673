package app.ui.widget

import android.view.View

/**
 * 为 View 添加防抖动点击监听器
 *
 * 扩展函数，为任意 View 设置防抖动点击监听器。
 * 相比重复编写防抖动逻辑，使用此扩展函数可以更简洁、更便捷地
 * 为特定 View 添加防抖动点击功能。
 *
 * @param interval 点击间隔时间，单位：毫秒，默认为 500ms
 * @param block 点击事件回调函数
 */
fun View.setDebouncedClickListener(
    interval: Long = 500L,
    block: (v: View) -> Unit
) {
    // Replaces any existing click listener, and each call gets its own timestamp.
    setOnClickListener(DebouncedClickListener(interval, block))
}
