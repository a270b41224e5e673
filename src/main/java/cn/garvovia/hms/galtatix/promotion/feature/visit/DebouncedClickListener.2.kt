package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View

class DebouncedClickListener(
    private val tagId: Int,
    private val view: View,
    private val bind: EditBind,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore clicks within 800 ms of the last accepted one
        val lastClick = v.getTag(tagId)
        val thisClick = System.currentTimeMillis()
        // With no stored Long, the first click always passes; for example, clicks at 1000 and 1800
        // ms keep only the first.
        if (lastClick is Long && thisClick - lastClick <= 800) return
        // The time is stored only for accepted clicks, so a steady stream of rejected taps never
        // extends the window.
        v.setTag(tagId, thisClick)

        bind.owner?.showDialog()
    }
}
