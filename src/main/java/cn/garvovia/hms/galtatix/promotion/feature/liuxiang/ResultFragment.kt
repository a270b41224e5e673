/*
 * Shows a paged list of flow items with two summary totals, all fetched through the shared FlowVm.
 * Pull-to-refresh resets the request page to 1 and fetches both list and totals, while load-more
 * bumps the page and fetches only the list. Observers, registered once, feed list results into
 * showItems, which replaces the adapter contents on page 1 and appends on later pages.
 * requestEntity.page is the shared state that picks both what is requested and how the answer is
 * applied.
 */
package cn.garvovia.hms.galtatix.promotion.feature.liuxiang

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.refresh.finishLoadMoreCompat
import app.ui.refresh.finishRefreshCompat
import app.ui.refresh.loadMore
import app.ui.refresh.refresh
import app.ui.setSingleClickWithTag

import cn.garvovia.hms.galtatix.api.model.bean.FlowItemInfo
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentFlowResultBinding
import cn.welvebex.hms.common.fragment.BaseFragment
import cn.welvebex.hms.network.ext.observeResult as vmObserver

import com.blankj.utilcode.util.LogUtils

import toast.ToastUtil

import fragment.ext.navController
import fragment.ext.activityViewModelOf as viewModelOf

class ResultFragment : BaseFragment<PromotionFragmentFlowResultBinding>() {

    private val flowVm: FlowVm by viewModelOf(FlowVm::class.java)

    private val adapter by lazy { FlowItemAdapter() }

    private fun initRecycler() {
        binding.rvFlowDetails.adapter = adapter
        binding.rvFlowDetails.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onInitData(savedInstanceState: Bundle?, persistentState: Bundle?) {

    }

    override fun onRestoreState(savedInstanceState: Bundle?, persistentState: Bundle?) {
        initRecycler()

        binding.ivFlowSearch.setSingleClickWithTag {
            navController().navigate(R.id.promotion_action_2search)
        }

        binding.refresh.refresh {
            // Resetting before the fetch makes showItems treat the response as a fresh first page
            // and replace the list.
            flowVm.requestEntity.page = 1
            flowVm.getFlowList()
            flowVm.getFlowThumb()
        }

        adapter.apply { isStateViewEnable = true; setStateViewLayout(requireContext(), R.layout.common_view_empty) }

        binding.refresh.loadMore {
            LogUtils.d("initView: loadMore")
            flowVm.requestEntity.run {
                // The page moves before the request, so a failed load-more has to step it back in
                // the error handler.
                page++
            }
            flowVm.getFlowList()
        }
    }

    override fun onResumeCountChanged(rCount: Int) {
        super.onResumeCountChanged(rCount)
        // Observing only on the first visit keeps repeated resumes from adding duplicate
        // observers, which would apply each result more than once.
        if (isFirstVisit()) {
            observeData()
        }
    }

    private fun observeData() {
        flowVm.flowThumbLiveData.vmObserver(this) {
            onSuccess { entity ->
                binding.tvFlowDrugNum.text = entity.quantity()
                binding.tvFlowDrugAmount.text = entity.amount()
            }
            onError {
                ToastUtil.show(it.message)
            }
        }

        flowVm.flowListLiveData.vmObserver(this) {
            onSuccess { rep ->
                showItems(rep.list.toMutableList())
            }
            onError {
                ToastUtil.show(it.message)
                // A failed load-more steps the page back so the next attempt asks for it again.
                if (flowVm.requestEntity.page > 1) {
                    flowVm.requestEntity.page--
                }
                // Both are finished because the failed request may have come from either gesture.
                binding.refresh.finishRefresh(false)
                binding.refresh.finishLoadMore(false)
            }
        }
    }

    private fun showItems(list: MutableList<FlowItemInfo>) {
        LogUtils.d("到了这里:${flowVm.requestEntity.page}")
        // A short page means no more data: with page_size 20 and 12 items returned, lastPage is
        // true and the finish call below gets false.
        val lastPage = list.size < flowVm.requestEntity.page_size

        // On the last page, append a placeholder item with id 0 as the list footer
        if (lastPage && list.isNotEmpty() && list.last().id != 0) {
            list.add(FlowItemInfo(itemType = 0))
        }

        if (flowVm.requestEntity.page == 1) {
            adapter.submitList(list)
            binding.refresh.finishRefreshCompat(!lastPage)
        } else {
            adapter.addAll(list)
            binding.refresh.finishLoadMoreCompat(!lastPage)
        }
    }
}
