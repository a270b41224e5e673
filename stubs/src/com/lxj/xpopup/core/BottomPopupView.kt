// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView: a full-width sheet at the bottom.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BottomPopupView(context: Context) : BasePopupView(context) {

    /**
     * There is no drag-to-close layout here, unlike XPopup's bottom sheet.
     */
    override fun contentLayoutParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
    )
}
