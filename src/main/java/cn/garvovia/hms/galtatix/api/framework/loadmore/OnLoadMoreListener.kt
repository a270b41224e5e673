/*
 * Fires onLoadMore while the user drags or flings the list and the last item is fully in view.
 * onScrollStateChanged records whether scrolling is active. onScrolled reads the item count and
 * the last fully visible position from a LinearLayoutManager, then checks the trigger.
 */
package cn.garvovia.hms.galtatix.api.framework.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 自动加载更多的[RecyclerView.OnScrollListener]
 *
 */

abstract class OnLoadMoreListener : RecyclerView.OnScrollListener() {

    /**
     * Item总数量
     */
    private var totalItemCount = 0

    /**
     * 最后一个可见Item的Position
     */
    private var lastVisiblePosition = 0

    /**
     * 用户是否正在滑动
     */
    private var isScrolling = false

    /**
     * 布局管理器
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                newState == RecyclerView.SCROLL_STATE_SETTLING
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = recyclerView.layoutManager
        if (lm is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager
            totalItemCount = layoutManager!!.itemCount
            lastVisiblePosition = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        }

        // Example: with 16 items (positions 0 to 15) this fires when position 15 is fully visible,
        // on every scroll event while that holds. Without a LinearLayoutManager both values stay
        // 0, and 0 == -1 never holds.
        if (isScrolling && totalItemCount != lastVisiblePosition && lastVisiblePosition == totalItemCount - 1) {
            onLoadMore(totalItemCount, lastVisiblePosition)
        }
    }

    /**
     * 回调
     * [totalItemCount] Item总数量
     * [lastVisiblePosition] 最后一个可见的Item的Position
     */
    abstract fun onLoadMore(totalItemCount: Int, lastVisiblePosition: Int)

}
