// Stand-in for com.drake.statelayout.StateLayout (StateLayout library, not served): the container
// the state views (empty / error / loading / content) are added to and shown or hidden in by
// statelayout.StateAdapter. Its callers use only the ViewGroup members (indexOfChild, addView).
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Only a FrameLayout here, with none of StateLayout's showEmpty, showError, showLoading or
 * showContent switching.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
