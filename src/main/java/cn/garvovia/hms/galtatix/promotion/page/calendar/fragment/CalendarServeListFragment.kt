/*
 * Shows a paged list of service cards for the date held by the activity's CalendarViewModel,
 * filtered by the completion status and business scene passed in the arguments. onEnterForeground
 * copies those values into this fragment's ViewModel, observes its list LiveData and starts the
 * first load. The first emission builds the adapter; later ones either replace the whole list
 * (first page) or notify appended rows. Load-more, a "questionRefresh" event and a
 * "changeSelectDate" event all lead back to refresh or resetAndLoad, and tapping a card opens a
 * business-record or marketing result page depending on the scene.
 */
package cn.garvovia.hms.galtatix.promotion.page.calendar.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentCalendarServeListBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.ServeCardBean
import cn.garvovia.hms.galtatix.promotion.page.calendar.CalendarViewModel
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResViewProtocol
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordProtocol
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import event.EventBus
import app.ui.refresh.finishLoadMoreCompat
import app.ui.refresh.loadMore
import app.config2.RouterNavigator

class CalendarServeListFragment : BaseFragmentV1<PromotionFragmentCalendarServeListBinding, CalendarServeListViewModel>() {

    override fun isBodyContainer(): Boolean = true

    private val recyclerView: RecyclerView by lazy {
        bodyBinding.rvQuestion
    }

    private val calendarViewModel: CalendarViewModel by lazy {
        // Scoped to the host activity, so the selected date comes from whatever else uses that
        // activity's CalendarViewModel; activity!! throws if this is read while the fragment is
        // detached.
        ViewModelProvider(activity!!).get(CalendarViewModel::class.java)
    }

    private lateinit var adapter: CardAdapter<CardBeanList<CardData>>
    /**
     * Runs only for the first emitted list; later pages update the adapter's cardSource instead of
     * building a new adapter.
     */
    private fun initAdapter(cardBeanList: CardBeanList<CardData>) {
        adapter = CardAdapter(cardBeanList, lifecycleScope).apply {
            // Items that are not a ServeCardBean fail the safe cast and the tap is ignored.
            onItemClick = { holder, position ->
                (cardBeanList.cardListBean.children[position] as? ServeCardBean)?.let { item ->
                    if (viewModel.businessScene == 1) {
                        //进入的是业务记录结果页
                        RouterNavigator.startActivity(
                            requireContext(),
                            BizRecordActivity::class.java,
                            BizRecordProtocol().apply {
                                // Incomplete maps to 1 and complete to 2, the same numbers as
                                // COMPLETE_STATUS_IN_PROGRESS and COMPLETE_STATUS_COMPLETE.
                                recordType = if (!item.isComplete()) {
                                    1
                                } else {
                                    2
                                }
                                recordId = item.record_id
                                logicType = item.logic_type
                            })
                    } else {
                        //进入的是营销记录结果页
                        RouterNavigator.startActivity(
                            requireContext(),
                            MarketResActivity::class.java,
                            MarketResViewProtocol().apply {
                                // Same 1/2 mapping as the business branch, sent as marketType.
                                marketType = if (!item.isComplete()) {
                                    1
                                } else {
                                    2
                                }
                                recordId = item.record_id
                                logicType = item.logic_type
                            })
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = CardLinearLayoutManger(requireContext())
    }

    override fun onEnterForeground() {
        // requireArguments throws unless the fragment was built with arguments, as newInstance
        // does; getInt returns 0 (COMPLETE_STATUS_NONE) for a missing key.
        viewModel.completeStatus = requireArguments().getInt(COMPLETE_STATUS)
        viewModel.businessScene = requireArguments().getInt(BUSINESS_SCENE)
        viewModel.date = calendarViewModel.dateString

        // After every emission the load-more state is finished with whether the last page came
        // back full: with pageSize 10, a 10-item page passes true and a 7-item page passes false.
        viewModel.liveData.observe(this) { cardBeanList: CardBeanList<CardData> ->
            if (!::adapter.isInitialized) {
                initAdapter(cardBeanList)
            } else {
                // A first page replaces the whole list and then signals the calendar that its
                // refresh has finished.
                if (viewModel.isFirstPage()) {
                    adapter.cardSource.replaceCardListBean(cardBeanList.cardListBean)
                    adapter.notifyDataSetChanged()
                    //第一页加载完成
                    EventBus.post(this@CalendarServeListFragment, "calendarRefreshFinish")
                } else {
                    // Assumes count already includes the new page of listSize items: count 30 and
                    // listSize 10 insert positions 20 to 29.
                    adapter.notifyItemRangeInserted(
                        cardBeanList.count - viewModel.listSize,
                        viewModel.listSize
                    )
                }
            }

            //refresh完成
            bodyBinding.root.finishLoadMoreCompat(
                viewModel.listSize >= viewModel.pageSize
            )
        }

        viewModel.refresh()
    }


    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, in addition to the refresh started in
        // onEnterForeground.
        viewModel.resetAndLoad()
    }

    override fun onEnterBackground() {
        //列表加载
        bodyBinding.root.setEnableRefresh(false)
        // Pull-to-refresh is disabled, so load-more is the only gesture and it fetches the next
        // page through refresh.
        bodyBinding.root.loadMore { viewModel.refresh() }

        //添加意见回复事件
        EventBus.observeInt(this, "questionRefresh", this) { _: Int ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Events that arrive while not resumed are dropped; the reload in onResume covers
                // them.
                viewModel.resetAndLoad()
            }
        }
        //日期切换
        EventBus.observeString(this, "changeSelectDate", this) { date: String? ->
            date?.let {
                // A null date is ignored and keeps the current list.
                viewModel.date = it
                viewModel.resetAndLoad()
            }
        }
    }

    companion object {
        //不限制
        const val COMPLETE_STATUS_NONE = 0

        //进行中
        const val COMPLETE_STATUS_IN_PROGRESS = 1

        //已完成
        const val COMPLETE_STATUS_COMPLETE = 2

        const val COMPLETE_STATUS = "complete_status"

        /**
         * 通过业务场景判断进入业务流程，还是营销流程
         */
        const val BUSINESS_SCENE = "business_scene"

        /**
         * Supplies both arguments that onEnterForeground reads with requireArguments.
         */
        fun newInstance(completeStatus: Int, businessScene: Int): CalendarServeListFragment {
            return CalendarServeListFragment().apply {
                arguments = Bundle().apply {
                    putInt(COMPLETE_STATUS, completeStatus)
                    putInt(BUSINESS_SCENE, businessScene)
                }
            }
        }
    }
}
