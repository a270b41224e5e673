package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import com.drake.brv.BindingAdapter

/**
 * 忽略 800 毫秒内的重复点击；条目数据为空字符串时调用 [ClockBind.stopClocking]。
 */
class DebouncedClickListener(
    private val tagKey: Int,
    private val view: View,
    private val holder: BindingAdapter.BindingViewHolder,
    private val bind: ClockBind
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastTime = v.getTag(tagKey)
        val curTime = System.currentTimeMillis()
        if (lastTime is Long) {
            // A click counts only if more than 800 ms have passed since the last counted one.
            // Ignored clicks do not reset the timer.
            if (curTime - lastTime > 800) {
                v.setTag(tagKey, curTime)
                if (holder.getModel<String>().isEmpty()) {
                    bind.stopClocking()
                }
            }
        } else {
            // The first click has no stored time yet, so it always counts and starts the timer.
            v.setTag(tagKey, curTime)
            if (holder.getModel<String>().isEmpty()) {
                bind.stopClocking()
            }
        }
    }
}
