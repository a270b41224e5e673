// Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves.
// Only the members this app calls, written from its callers.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class XPopup private constructor() {

    /**
     * Collects the popup options into a [PopupInfo] and hands them to the popup in [asCustom].
     */
    class Builder(private val context: Context) {
        private val info = PopupInfo()

        fun dismissOnBackPressed(value: Boolean) = apply { info.isDismissOnBackPressed = value }

        fun dismissOnTouchOutside(value: Boolean) = apply { info.isDismissOnTouchOutside = value }

        fun maxHeight(value: Int) = apply { info.maxHeight = value }

        fun borderRadius(value: Float) = apply { info.borderRadius = value }

        fun enableDrag(value: Boolean) = apply { info.enableDrag = value }

        fun autoFocusEditText(value: Boolean) = apply { info.autoFocusEditText = value }

        fun autoOpenSoftInput(value: Boolean) = apply { info.autoOpenSoftInput = value }

        fun moveUpToKeyboard(value: Boolean) = apply { info.moveUpToKeyboard = value }

        fun isViewMode(value: Boolean) = apply { info.isViewMode = value }

        /** Attaches the options to [popup] and returns it; nothing is shown until show() is called. */
        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.popupInfo = info
            return popup
        }
    }
}
