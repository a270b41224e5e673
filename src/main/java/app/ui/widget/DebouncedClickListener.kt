package app.ui.widget

import android.view.View
import app.widget.ClickDebounceConfig

/**
 * 防抖动点击监听器
 *
 * 提供防抖动功能，在指定时间内，只有第一次点击会被处理，
 * 后续点击在时间间隔内将被忽略。
 *
 * @param interval 点击间隔，单位：毫秒，默认：500ms
 * @param block 点击触发的回调函数
 */
class DebouncedClickListener(
    private val interval: Long = 500,
    private var block: (v: View) -> Unit
) : View.OnClickListener {

    /**
     * 上次点击时间戳
     *
     * 当启用全局防抖动配置时，使用全局配置的时间戳
     * 否则使用位于当前 Listener 内部的时间戳
     */
    private var lastClickTime: Long = 0

    /**
     * 获取上次点击时间
     *
     * 根据全局配置决定使用哪个时间戳：
     * - 全局防抖动开启：返回全局配置的时间戳
     * - 全局防抖动关闭：返回内部时间戳
     */
    private fun getLastClickTime(): Long {
        // The flag is read on every click. While it is on, all these listeners compare against one
        // shared timestamp.
        return if (ClickDebounceConfig.debounceEnabled) {
            ClickDebounceConfig.lastClickTime
        } else {
            lastClickTime
        }
    }

    /**
     * 设置上次点击时间
     *
     * 根据全局配置决定更新哪个时间戳：
     * - 全局防抖动开启：仅更新全局配置的时间戳
     * - 全局防抖动关闭：仅更新内部时间戳
     */
    private fun setLastClickTime(time: Long) {
        if (ClickDebounceConfig.debounceEnabled) {
            ClickDebounceConfig.lastClickTime = time
        } else {
            lastClickTime = time
        }
    }

    /**
     * 点击事件处理
     *
     * 核心防抖动逻辑：
     * 1. 获取当前系统时间
     * 2. 计算与上次点击的时间差
     * 3. 如果时间间隔大于设定值，处理点击事件并更新时间戳
     * 4. 如果时间间隔小于设定值，忽略本次点击
     *
     * @param v 被点击的 View
     */
    override fun onClick(v: View) {
        // The stored time starts at 0, so the first click always passes. Since the check is
        // strictly greater, with interval 500 a click 500 ms later is ignored and one at 501 ms
        // runs.
        val currentTime = System.currentTimeMillis()
        // 检查时间间隔是否满足条件
        if (currentTime - getLastClickTime() > interval) {
            // The time is stored before the block runs, so a click raised from inside the block is
            // already debounced.
            setLastClickTime(currentTime)
            block.invoke(v)
        }
    }
}
