package statelayout

import android.view.View
import com.drake.statelayout.StateLayout

/**
 * 状态适配器
 */
interface StateAdapter {

    companion object {
        /**
         * 默认实现
         */
        @JvmField
        val DEFAULT = DefaultStateAdapter
    }

    /**
     * Hide view.
     *
     * @param view 状态视图
     * @param container 状态布局
     * @param status 状态类型
     * @param tag 附加参数
     */
    fun hide(container: StateLayout, view: View, status: StateType, tag: Any?) {
        // GONE rather than INVISIBLE, so a hidden state view takes no layout space.
        view.visibility = View.GONE
    }

    /**
     * Show view.
     *
     * @param view 状态视图
     * @param container 状态布局
     * @param status 状态类型
     * @param tag 附加参数
     */
    fun show(container: StateLayout, view: View, status: StateType, tag: Any?) {
        // A view already in the container is made visible again, because adding a view that
        // already has a parent throws.
        if (container.indexOfChild(view) != -1) {
            view.visibility = View.VISIBLE
        } else {
            container.addView(view)
        }
    }

    /**
     * 默认实现
     */
    object DefaultStateAdapter : StateAdapter

}
