// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo: the options a popup is shown with.
package com.lxj.xpopup.core

class PopupInfo {
    var isDismissOnBackPressed: Boolean = true
    var isDismissOnTouchOutside: Boolean = true

    /** Upper bound for the content height in px; 0 means no bound. */
    var maxHeight: Int = 0

    /** Corner radius requested for the popup's background, for popups that draw one. */
    var borderRadius: Float = 0f

    /** Kept for callers; this stand-in has no drag-to-close. */
    var enableDrag: Boolean = true

    /** Focus the first EditText of the content when shown. */
    var autoFocusEditText: Boolean = true

    /** Open the soft keyboard for that EditText when shown. */
    var autoOpenSoftInput: Boolean = false

    /** Lift the content above the soft keyboard. */
    var moveUpToKeyboard: Boolean = true

    /** Kept for callers; this stand-in always shows the popup as a view over the activity. */
    var isViewMode: Boolean = true
}
