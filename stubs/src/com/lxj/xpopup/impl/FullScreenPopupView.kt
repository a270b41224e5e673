// Stand-in for XPopup's com.lxj.xpopup.impl.FullScreenPopupView: content fills the whole screen.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.core.BasePopupView

abstract class FullScreenPopupView(context: Context) : BasePopupView(context) {

    override fun contentLayoutParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
}
