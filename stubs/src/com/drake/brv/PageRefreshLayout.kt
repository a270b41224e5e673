// Stand-in for BRV's PageRefreshLayout (library not served): a SmartRefreshLayout wrapping a list,
// with a switch for its state (empty/error/loading) pages.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    private var stateEnabled: Boolean = true

    /**
     * The flag is only stored and never read here, so no state page ever appears, unlike BRV,
     * where enabling it wraps the content in a StateLayout.
     */
    fun setStateEnabled(enabled: Boolean) {
        stateEnabled = enabled
    }
}
