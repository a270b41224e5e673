/*
 * Debounces clicks by saving the time of the last accepted click as a tag on the clicked view
 * under tagKey, which View.setTag requires to be a resource id. With an EditBind, an accepted
 * click shows the owner's dialog; with a ClockBind, it calls stopClocking only when the row's
 * String model is empty.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import com.drake.brv.BindingAdapter

/**
 * 忽略 800 毫秒内的重复点击；条目数据为空字符串时调用 [ClockBind.stopClocking]。
 * Built with an [EditBind] instead, an accepted click opens the owner's dialog.
 */
class DebouncedClickListener private constructor(
    private val tagKey: Int,
    private val view: View,
    private val holder: BindingAdapter.BindingViewHolder?,
    private val bind: ClockBind?,
    private val editBind: EditBind?,
) : View.OnClickListener {

    constructor(
        tagKey: Int,
        view: View,
        holder: BindingAdapter.BindingViewHolder,
        bind: ClockBind
    ) : this(tagKey, view, holder, bind, null)

    constructor(
        tagId: Int,
        view: View,
        bind: EditBind,
    ) : this(tagId, view, null, null, bind)

    /**
     * Ignored clicks leave the tag unchanged, so the window runs from the last accepted click: if
     * a click is accepted at 1000 ms, one at 1800 is ignored and one at 1801 is accepted.
     */
    override fun onClick(v: View) {
        if (editBind != null) {
            // Ignore clicks within 800 ms of the last accepted one
            val lastClick = v.getTag(tagKey)
            val thisClick = System.currentTimeMillis()
            if (lastClick is Long && thisClick - lastClick <= 800) return
            v.setTag(tagKey, thisClick)

            editBind.owner?.showDialog()
            return
        }
        // Non-null here because only the ClockBind constructor leaves editBind null.
        val holder = holder!!
        val bind = bind!!
        val lastTime = v.getTag(tagKey)
        val curTime = System.currentTimeMillis()
        if (lastTime is Long) {
            if (curTime - lastTime > 800) {
                v.setTag(tagKey, curTime)
                if (holder.getModel<String>().isEmpty()) {
                    bind.stopClocking()
                }
            }
        } else {
            v.setTag(tagKey, curTime)
            if (holder.getModel<String>().isEmpty()) {
                bind.stopClocking()
            }
        }
    }
}
