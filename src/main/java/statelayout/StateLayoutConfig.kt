/*
 * Process-wide defaults for state layouts: shared ids, loading, empty and error layout resources,
 * the show and hide adapter, a duration, and callbacks for each state.
 */
package statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import kotlin.jvm.JvmStatic

object StateLayoutConfig {
    var ids: IntArray? = null

    @JvmStatic
    fun setGlobalIds(@IdRes vararg id: Int) {
        ids = id
    }


    /**
     * All three layout ids start at -1 until they are assigned.
     */
    @JvmStatic
    @LayoutRes
    var loadingLayoutId: Int = -1

    @JvmStatic
    @LayoutRes
    var emptyLayoutId: Int = -1

    @JvmStatic
    @LayoutRes
    var errorLayoutId: Int = -1


    @JvmStatic
    var adapter: StateAdapter = StateAdapter.DEFAULT

    @JvmStatic
    var duration: Long = 500L

    var loadingBlock: ((View, Any?) -> Unit)? = null

    @JvmStatic
    fun setGlobalLoadingBlock(block: View.(Any?) -> Unit) {
        loadingBlock = block
    }

    var emptyBlock: ((View, Any?) -> Unit)? = null

    @JvmStatic
    fun setGlobalEmptyBlock(block: View.(Any?) -> Unit) {
        emptyBlock = block
    }

    var errorBlock: ((View, Any?) -> Unit)? = null

    @JvmStatic
    fun setGlobalErrorBlock(block: View.(Any?) -> Unit) {
        errorBlock = block
    }

    var contentBlock: ((View, Any?) -> Unit)? = null

    @JvmStatic
    fun setGlobalContentBlock(block: View.(Any?) -> Unit) {
        contentBlock = block
    }
}
