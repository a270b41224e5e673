// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView: content centred over a dimmed screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class CenterPopupView(context: Context) : BasePopupView(context) {

    override fun contentLayoutParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
    )

    /** A centred dialog takes at most 80% of the screen width. */
    override fun getMaxWidth(): Int = (resources.displayMetrics.widthPixels * 0.8f).toInt()
}
