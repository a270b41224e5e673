/*
 * Shows a pull-to-refresh, load-more list of promotion task cards and opens a task's detail when
 * its card is tapped. Entering the foreground asks the view model for the next page, and entering
 * the background registers an observer on the view model's card LiveData that builds the adapter
 * on the first emission and afterwards updates it. The activity and view model share currentPage
 * and loadedCount: on page 1 the whole list is redrawn, and on later pages only the newly appended
 * range is reported to the adapter.
 */
package cn.garvovia.hms.galtatix.promotion.page.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.loadmore.LoadMoreAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityHomeBinding
import cn.garvovia.hms.galtatix.promotion.page.taskdetail.TaskDetailActivity
import cn.garvovia.hms.galtatix.promotion.page.taskdetail.TaskDetailProtocol
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import com.alibaba.android.arouter.facade.annotation.Route
import app.config2.RouterNavigator
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.refresh
import app.statelayout.StatusView
import app.promotion.ui.TopPaddingView

/**
 * 任务首页
 */
@Route(
    path = "/promotionGroup/PromotionActivity",
)
class PromotionHomeActivity : BaseActivityV1<PromotionActivityHomeBinding, PromotionHomeViewModel>(),
    StatusView by TopPaddingView() {

    /**
     * The status view is set up inside flLoading before UI state is observed, so state changes
     * have a container to draw into.
     */
    override fun onContentInitialized() {
        inflate2(layoutInflater)
        attach2(bodyBinding.flLoading)
        observeUiState()
    }

    override fun onContentReady() {
        bodyBinding.tvTitle.text = getString(cn.garvovia.hms.galtatix.promotion.R.string.promotion_home_title)
        bodyBinding.ivClose.setOnClickListener { onBackPressed() }
    }

    override fun onEnterForeground() {
        viewModel.getAllTask()
    }

    override fun onEnterBackground() {
        // The adapter is captured by the observer lambda, so the first emission creates it and
        // every later emission updates that same instance.
        var adapter: LoadMoreAdapter<CardBeanList<CardData>>? = null
        viewModel.getCards().observe(this) {
            if (adapter == null) {
                adapter = createLoadMoreAdapter(it)
                bodyBinding.rvList.adapter = adapter
                bodyBinding.rvList.layoutManager = CardLinearLayoutManger(this)
            } else {
                // Page 1 means the view model has rebuilt the list around the header card, so the
                // whole list is redrawn and loadedCount restarts from zero.
                if (viewModel.currentPage == 1) {
                    adapter!!.notifyDataSetChanged()
                    viewModel.loadedCount = 0
                    bodyBinding.promotionRefresh.finishRefreshOrLoad()
                } else {
                    // Only the appended range is reported; for example, with loadedCount 11 and
                    // count 21, the call notifies 10 items starting at index 11.
                    adapter!!.onLoadedItems(viewModel.loadedCount, it.count - viewModel.loadedCount)
                }
                // A full page or more beyond the previous count means another page may follow,
                // so the footer is hidden; a short page shows the no-more footer.
                if (it.count >= viewModel.loadedCount + viewModel.pageSize) {
                    adapter!!.hideFooter()
                } else {
                    adapter!!.showNoMoreFooter()
                }
                viewModel.loadedCount = it.count
            }
        }
        bodyBinding.promotionRefresh.refresh {
            // Set to 0 because getAllTask pre-increments it, so the refresh request asks for page
            // 1.
            viewModel.currentPage = 0
            viewModel.getAllTask()
        }
    }

    private fun openTaskDetail(position: Int) {
        // Index 0 is the header card, which has no task behind it.
        if (position == 0) return
        val id = viewModel.getTaskIdAt(position)
        // getTaskIdAt returns 0 for non-task cards or out-of-range positions, so those clicks do
        // nothing.
        if (id > 0) {
            RouterNavigator.startWithProtocol(this, Intent(this, TaskDetailActivity::class.java), TaskDetailProtocol(id))
        }
    }

    private fun createLoadMoreAdapter(cards: CardBeanList<CardData>): LoadMoreAdapter<CardBeanList<CardData>> {
        val adapter = LoadMoreAdapter(cards, lifecycleScope)
        // Starts hidden; the observer later decides between hiding it and showing the no-more
        // footer.
        adapter.hideFooter()
        adapter.setOnItemClick { _, position ->
            openTaskDetail(position)
        }
        // Each load-more asks for the next page, because currentPage advances with every request.
        adapter.addLoadMoreListener(bodyBinding.rvList) { _, _ ->
            viewModel.getAllTask()
        }
        return adapter
    }

    override fun detach() {
        bodyBinding.flLoading.removeAllViews()
        bodyBinding.flLoading.visibility = View.GONE
        // -1 is MATCH_PARENT, so the list fills the space the loading container gave up.
        bodyBinding.rvList.layoutParams.height = -1
    }
}
