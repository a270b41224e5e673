/*
 * Shows a paged, pull-to-refresh list of serve cards and opens a record or market screen when a
 * card is tapped or a record is created. The view model owns the list, the paging counters and
 * three observable streams. The activity builds one adapter over the view model's current list,
 * then reacts to each stream. List updates trigger a full redraw on page one and an appended range
 * on later pages, the has-more flag switches the footer, and a created record opens its screen and
 * closes this one. Resuming and pull-to-refresh reload page one, while reaching the list's end
 * asks for the next page.
 */
package cn.garvovia.hms.galtatix.promotion.page.servelist

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityManager
import app.config2.RouterNavigator
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.refresh
import app.ui.setGoneIf
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.loadmore.LoadMoreAdapter
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityServeListBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.ServeCardBean
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResViewProtocol
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordProtocol
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import com.blankj.utilcode.util.LogUtils
import app.card3.CardBeanList
import app.card3.CardData

class ServeListActivity : BaseActivityV1<PromotionActivityServeListBinding, ServeListViewModel>() {

    /**
     * Built once in setupRecycler, which runs before any observer is registered.
     */
    private lateinit var adapter: LoadMoreAdapter<CardBeanList<CardData>>

    override fun onEnterForeground() {
            }

    override fun onResume() {
        super.onResume()
        // Page one is requested again on every resume, including the first display.
        viewModel.getFirstServeList()
    }

    override fun onContentReady() {
        with(titleBinding) {
            titleText.text = getString(R.string.promotion_task_serve_list_title)
            closeIcon.visibility = View.VISIBLE
            // The close icon follows the same path as a back action, via onBackClicked.
            closeIcon.setOnClickListener { onBackClicked(it) }
        }
    }

    private fun onBackClicked(it: View) {
        // Opens the main activity without calling finish() on this screen.
        ActivityManager.openMainActivity()
    }

    override fun onEnterBackground() {
        // Must come first, because the list and footer observers below use the adapter this
        // creates.
        setupRecycler()

        // The page is read from the view model when each update arrives, to tell a fresh first
        // page from an appended one.
        viewModel.listState.observe(this) { cardBeanList ->
            if (viewModel.page == 1) {
                LogUtils.d("refresh provider.size:${cardBeanList.cardListBean.children.size}")
                // Page one may replace every row, so the whole list is redrawn and the refresh or
                // load spinner is stopped.
                adapter.notifyDataSetChanged()
                body.promotionRefresh.finishRefreshOrLoad()
                // the empty view is hidden as soon as the list has items
                body.promotionEmpty.setGoneIf {
                    // The icon is set inside the predicate, so it is applied on each first-page
                    // update before visibility is decided.
                    body.promotionEmpty.setIcon(R.drawable.common_bg_empty)
                    cardBeanList.cardListBean.children.size != 0
                }
            } else {
                LogUtils.d("loadMore provider.size:${cardBeanList.cardListBean.children.size}")
                // Later pages only announce the appended rows: rows start at total, and the count
                // is the list count minus total.
                adapter.onLoadedItems(
                    viewModel.total,
                    cardBeanList.count - viewModel.total
                )
            }
        }

        viewModel.hasMore.observe(this) { hasMore ->
            if (!::adapter.isInitialized) return@observe
            // When more pages exist, a loading footer is shown; otherwise a no-more footer is
            // shown.
            adapter.run {
                if (hasMore) {
                    showLoadingFooter()
                } else {
                    showNoMoreFooter()
                }
            }
        }

        // A newly created record opens with type 0 on the chosen screen, and this list then closes
        // through finish().
        viewModel.createRecord.observe(this){ item->
            RouterNavigator.startWithProtocol(
                this,
                intent = Intent(this, if (viewModel.isSceneOne()) {
                    BizRecordActivity::class.java
                } else {
                    MarketResActivity::class.java
                }),
                protocol = if (viewModel.isSceneOne()) {
                    BizRecordProtocol().also {
                        it.recordType = 0
                        it.recordId = item.record_id
                        it.logicType = item.logic_type
                    }
                } else {
                    MarketResViewProtocol().also {
                        it.marketType = 0
                        it.recordId = item.record_id
                        it.logicType = item.logic_type
                    }
                }
            )
            finish()
        }

        with(body) {
            btAdd.setSingleClickWithTag {
                viewModel.createQuestion()
            }

            promotionRefresh.refresh {
                viewModel.getFirstServeList()
            }
        }
    }

    private fun setupRecycler() {
        // Requires listState to already hold a list; a null value throws here.
        val cardList = viewModel.listState.value!!
        adapter = LoadMoreAdapter(cardList, lifecycleScope).also { ad ->
            ad.hideFooter()
        }
        with(body) {
            rvList.adapter = adapter
            rvList.layoutManager = CardLinearLayoutManger(this@ServeListActivity)
        }
        adapter.onItemClick = { _, identifier ->
            (adapter.cardSource.getCard(identifier) as? ServeCardBean)?.let { item ->
                RouterNavigator.startWithProtocol(
                    this,
                    intent = Intent(this, if (viewModel.businessScene == 1) {
                        BizRecordActivity::class.java
                    } else {
                        MarketResActivity::class.java
                    }),
                    protocol = if (viewModel.businessScene == 1) {
                        BizRecordProtocol().also {
                            // A completed item opens with type 2, any other with type 1; the
                            // market branch below uses the same rule.
                            it.recordType = if (item.isComplete()) 2 else 1
                            it.recordId = item.record_id
                            it.logicType = item.logic_type
                        }
                    } else {
                        MarketResViewProtocol().also {
                            it.marketType = if (item.isComplete()) 2 else 1
                            it.recordId = item.record_id
                            it.logicType = item.logic_type
                        }
                    }
                )
            }
        }
        // Scrolling to the end of rvList asks the view model for the next page.
        adapter.addLoadMoreListener(body.rvList) { _, _ ->
            viewModel.getNextPageList()
        }
    }

    private val body get() = bodyBinding

}
