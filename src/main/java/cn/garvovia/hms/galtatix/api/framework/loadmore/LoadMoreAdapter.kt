/*
 * Extends CardAdapter with one extra trailing item, a LoadMoreFooterCard, and drives paging from
 * scroll events. addLoadMoreListener watches the RecyclerView and, unless noMore or loading is
 * set, switches the footer to loading and calls the caller's loadMore. The caller then reports new
 * rows through onLoadedItems, which clears loading, or ends paging with showNoMoreFooter. The
 * requested footer state is kept in footerState, so a footer view created later starts in that
 * state, and live changes are posted to the main looper.
 */
package cn.garvovia.hms.galtatix.api.framework.loadmore

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.card3.CardBean
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import kotlinx.coroutines.CoroutineScope

/**
 * 带加载更多页脚的[Adapter]
 * [T] 数据源
 *
 */

class LoadMoreAdapter<T : CardBeanList<CardData>>(provider: T, scope: CoroutineScope) :
    CardAdapter<T>(provider, scope) {

    companion object {

        /**
         * 加载更多页脚
         */
        const val LOAD_MORE_VIEW_TYPE = -2

        /**
         * 设置无更多数据
         */
        private fun setNoMoreData(adapter: LoadMoreAdapter<*>) {
            // Called only from posts queued after the isInitialized check, so loadMoreCard is
            // already set here.
            adapter.loadMoreCard.setData(LoadMoreFooterCard.NoMoreState)
        }

        /**
         * 设置加载动画
         */
        private fun setLoadingData(adapter: LoadMoreAdapter<*>) {
            adapter.loadMoreCard.setData(LoadMoreFooterCard.LoadingState)
        }

        /**
         * 隐藏底部
         */
        private fun setHiddenData(adapter: LoadMoreAdapter<*>) {
            adapter.loadMoreCard.setData(LoadMoreFooterCard.HiddenState)
        }

        /**
         * 是否是结尾(是否还有更多数据)
         */
        private fun isNoMore(adapter: LoadMoreAdapter<*>): Boolean {
            return adapter.noMore
        }
    }

    /**
     * 设置更多的卡片实例
     */
    lateinit var loadMoreCard: LoadMoreFooterCard

    /**
     * 是否没有更多的数据，默认为还有更多的数据
     */
    private var noMore = false

    /**
     * 是否正在获取更多的数据，默认为没有获取更多的数据
     */
    var loading = false

    override var cardSource: T = provider

    /**
     * Posts footer changes to the main looper, so the view updates run on the main thread
     * whichever thread calls the show or hide methods.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 页脚默认使用Loading
     */
    private var footerState: CardBean = LoadMoreFooterCard.LoadingState

    /**
     * 显示无更多的页脚
     */
    fun showNoMoreFooter() {
        // noMore and footerState change first even when no footer view exists yet;
        // onCreateViewHolder applies footerState when the footer is built.
        this.noMore = true
        this.footerState = LoadMoreFooterCard.NoMoreState
        if (!::loadMoreCard.isInitialized) return
        handler.post {
            setNoMoreData(this)
        }
        this.loading = false
    }

    /**
     * 显示加载更多的页脚
     */
    fun showLoadingFooter() {
        // Clears noMore so the scroll listener may request pages again.
        this.noMore = false
        this.footerState = LoadMoreFooterCard.LoadingState
        if (!::loadMoreCard.isInitialized) return
        handler.post {
            setLoadingData(this)
        }
    }

    override fun onBindViewHolder(
        holder: CommonViewHolder,
        position: Int
    ) {
        // The footer sits at index cardSource.count, one past the last card, so it is skipped
        // here and never reaches the card binding in the parent adapter.
        if (position == cardSource.count) return
        super.onBindViewHolder(holder, position)
    }


    override fun getItemCount(): Int {
        // One slot more than the parent reports, reserved for the footer.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Must agree with onBindViewHolder: the same index, cardSource.count, is treated as the
        // footer.
        if (position == cardSource.count) return LOAD_MORE_VIEW_TYPE
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonViewHolder {
        //加载更多的页脚View
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == LOAD_MORE_VIEW_TYPE) {
            // Each new footer view holder replaces loadMoreCard, so later footer updates go to the
            // most recently created footer.
            loadMoreCard = LoadMoreFooterCard(parent.context)
            val container = loadMoreCard.createContainer(parent, layoutInflater)
            // Applies the last requested state, which may have been set before this view existed.
            loadMoreCard.setData(footerState)
            return CommonViewHolder(loadMoreCard as AbsCard<ViewBinding>, container)
        }
        return super.onCreateViewHolder(parent, viewType)
    }


    /**
     * 隐藏页脚
     */
    fun hideFooter() {
        // Unlike the show methods, this leaves noMore unchanged, so a hidden footer does not stop
        // further loads.
        this.footerState = LoadMoreFooterCard.HiddenState
        if (!::loadMoreCard.isInitialized) return
        handler.post {
            setHiddenData(this)
        }
    }

    /**
     * 添加加载更多的监听
     * [recyclerView] [RecyclerView]
     */
    fun addLoadMoreListener(
        recyclerView: RecyclerView,
        loadMore: (totalItemCount: Int, lastVisiblePosition: Int) -> Unit
    ) {
        recyclerView.addOnScrollListener(object : OnLoadMoreListener() {
            override fun onLoadMore(totalItemCount: Int, lastVisiblePosition: Int) {
                //不是无更多，才能加载
                if (!isNoMore(this@LoadMoreAdapter)) {
                    if (!this@LoadMoreAdapter.loading) {
                        // loading is set before loadMore runs, so a callback that finishes at
                        // once, calling onLoadedItems inside loadMore, leaves loading false.
                        showLoadingFooter()
                        this@LoadMoreAdapter.loading = true
                        loadMore.invoke(totalItemCount, lastVisiblePosition)
                    }
                }
            }
        })
    }


    /**
     * Call once the new rows are in cardSource; clearing loading lets the next scroll to the
     * footer start another load.
     */
    fun onLoadedItems(positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(positionStart, itemCount)
        notifyItemChanged(positionStart, itemCount + 1)
        loading = false
    }


}
