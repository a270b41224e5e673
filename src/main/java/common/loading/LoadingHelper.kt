/*
 * Keeps at most one LoadingPop per Activity, created on the first showTip and reused afterwards.
 * showTip and showLongTip differ only in their default duration.
 */
package common.loading

import android.app.Activity
import app.extension.resetPageState
import cn.welvebex.hms.ui.pop.LoadingPop
import java.util.WeakHashMap

/**
 * 页面上的加载提示：每个 Activity 最多一个 [LoadingPop]，到时自动关闭，也可手动关闭。
 */
object LoadingHelper {

    /**
     * Weak keys let an Activity be garbage collected without this map holding it, and its pop goes
     * with it.
     */
    private val pops = WeakHashMap<Activity, LoadingPop>()

    /**
     * 显示加载提示，[duration] 毫秒后自动关闭。
     */
    fun showTip(activity: Activity, duration: Long = 1000L) {
        // Finishing or destroyed activities get no popup.
        if (activity.isFinishing || activity.isDestroyed) return
        // Reuses the Activity's pop, so repeated calls show one popup and only update its time.
        val pop = pops[activity] ?: LoadingPop.create(activity).also { pops[activity] = it }
        pop.waitDismissLong = duration
        pop.show()
    }

    /**
     * 显示较长时间的加载提示，默认 5 秒后自动关闭。
     */
    fun showLongTip(activity: Activity, duration: Long = 5000L) {
        showTip(activity, duration)
    }

    /**
     * 关闭加载提示；[delay] 大于 0 时延迟关闭。页面自己的加载窗口（showPlaceHolder 打开的）一并关闭。
     */
    fun dismiss(activity: Activity, delay: Long = 0L) {
        // Runs even when no pop was ever created here.
        activity.resetPageState()
        val pop = pops[activity] ?: return
        if (delay > 0) {
            pop.dismisss(delay)
        } else {
            pop.dismiss()
        }
    }
}
