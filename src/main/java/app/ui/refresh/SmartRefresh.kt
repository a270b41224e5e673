package app.ui.refresh

import com.blankj.utilcode.util.NetworkUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 完成刷新或加载更多
 * 自动判断当前状态：如果在刷新则调用 finishRefresh()，如果在加载更多则调用 finishLoadMore()
 */
fun SmartRefreshLayout.finish(hasMoreData: Boolean = true) {
    // Refreshing is checked first, so if both flags are true only the refresh is finished. The
    // no-more-data flag is updated in every case.
    when {
        isRefreshing -> finishRefresh()
        isLoading -> finishLoadMore()
    }
    // A default of true clears the no-more-data state, which re-enables loading more.
    setNoMoreData(!hasMoreData)
}

/**
 * 完成刷新
 * @deprecated 使用 finish() 代替
 */
@Deprecated("", ReplaceWith("finish()"))
fun SmartRefreshLayout.finishRefreshCompat(hasMoreData: Boolean = true) {
    when {
        isRefreshing -> finishRefresh()
    }
    setNoMoreData(!hasMoreData)
}

/**
 * 加载更多
 * @deprecated 请使用 loadMoreV2() 代替
 */
@Deprecated("loadMoreV2代替", ReplaceWith("loadMoreV2(block)"))
fun SmartRefreshLayout.loadMore(block: () -> Unit) {
    setOnLoadMoreListener {
        // 延迟 5 秒结束加载（失败、无更多数据）
        finishLoadMore(5000, false, true)
        block()
    }
}

/**
 * 带 ClassicsFooter 的加载更多
 */
fun SmartRefreshLayout.loadMoreV2(block: () -> Unit) {
    // Unlike loadMore, this installs a ClassicsFooter each time it is called, replacing any footer
    // already set.
    setRefreshFooter(ClassicsFooter(context))
    setOnLoadMoreListener {
        finishLoadMore(5000, false, true)
        block()
    }
}

/**
 * 完成加载更多
 * @deprecated 使用 finish() 代替
 */
@Deprecated("", ReplaceWith("finish()"))
fun SmartRefreshLayout.finishLoadMoreCompat(hasMoreData: Boolean = true) {
    when {
        isLoading -> finishLoadMore()
    }
    setNoMoreData(!hasMoreData)
}

/**
 * 刷新数据
 * @deprecated 请使用 refreshV2() 代替
 */
@Deprecated("用refreshV2代替", ReplaceWith("refreshV2(block)"))
fun SmartRefreshLayout.refresh(block: () -> Unit) {
    setOnRefreshListener {
        // With the network check failing, block never runs and the refresh ends at once as failed.
        if (NetworkUtils.isConnected()) {
            // 延迟 5 秒结束刷新（失败、无更多数据）
            finishRefresh(5000, false, true)
            block()
        } else {
            finishRefresh(false)
        }
    }
}


/**
 *  绑定系统默认样式
 *  参数如果为true 那么就是下拉刷新的事件
 *  反之就是 到达底部的事件
 */
fun SmartRefreshLayout.bindRefreshCallback(block: (Boolean) -> Unit) {
    setRefreshHeader(ClassicsHeader(context))
    setRefreshFooter(ClassicsFooter(context))
    // onLoadMore ends load-more with a 5000 ms delay and passes false; onRefresh does the same for
    // refresh and passes true.
    setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            finishLoadMore(5000, false, true)
            block(false)
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
            finishRefresh(5000, false, true)
            block(true)
        }
    })


}

fun SmartRefreshLayout.refreshV2(block: () -> Unit) {
    setRefreshHeader(ClassicsHeader(context))
    setOnRefreshListener {
        finishRefresh(5000, false, true)
        block()
    }
}
