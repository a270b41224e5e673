/*
 * Shows a paged, searchable list of medicines inside a picker screen and returns the tapped
 * medicine to the launching activity as its result. Setup reads the picker protocol from the host
 * activity's intent and copies its type and record id into the view model. It then observes the
 * view model's list data, building the card adapter on the first emission and only notifying it on
 * later ones. Pull-to-refresh, load-more and a "searchDrug" event-bus string drive the view model,
 * and keyword events are debounced on a main-thread handler before they start a refresh.
 */
package cn.garvovia.hms.galtatix.promotion.page.medicine.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.config2.RouterNavigator
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.loadMoreV2 as loadMoreWithFooter
import app.ui.refresh.refreshV2 as refreshWithHeader
import app.ui.setGoneIf
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentMedicineListBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectMedicineCardBean
import cn.garvovia.hms.galtatix.promotion.page.medicine.SelectMedicineProtocol
import cn.welvebex.hms.common.fragment.BaseFragment
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import fragment.ext.postDelayedReversed
import app.card3.CardBeanList
import app.card3.CardData
import event.EventBus

class MedicineListFragment : BaseFragment<PromotionFragmentMedicineListBinding>() {
    companion object {
        const val TAG = "MedicineListFragment"
    }

    private val viewModel: MedicineListViewModel by lazy {
        ViewModelProvider(this).get(MedicineListViewModel::class.java)
    }
    lateinit var cardAdapter: CardAdapter<CardBeanList<CardData>>
    /**
     * Used only for the search debounce, so clearing all of its callbacks cancels nothing but a
     * pending refresh.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onInitData(savedState: Bundle?, extraState: Bundle?) {}

    override fun onRestoreState(savedState: Bundle?, extraState: Bundle?) {
        binding.promotionRvDrug.apply {
            // With no protocol in the intent, the whole setup is skipped, so no observer, refresh,
            // load-more or search handling is registered.
            val protocol = RouterNavigator.getProtocolFromIntent<SelectMedicineProtocol>(requireActivity().intent)
                ?: return@apply
            viewModel.listMode = protocol.type
            viewModel.recordId = protocol.recordId

            viewModel.listLiveData.observe(this@MedicineListFragment) {
                // The flag is true only when the latest fetch filled a whole page, e.g. 20 of 20
                // items with pageSize 20, and false for 12 of 20.
                binding.root.finishRefreshOrLoad(viewModel.itemCount >= viewModel.pageSize)
                binding.promotionEmpty.setGoneIf { it.cardListBean.children.isNotEmpty() }
                // The adapter is null only on the first emission, and it keeps this card source,
                // so later emissions only need notify calls.
                if (adapter == null) {
                    cardAdapter = CardAdapter(
                        cardSource = it,
                        lifecycleScope = lifecycleScope
                    ).apply {
                        // Return the picked medicine to the calling page and close it
                        this.onItemClick = { _, position ->
                            val item = cardAdapter.cardSource.cardListBean
                                .children[position]
                            val bean = item as? SelectMedicineCardBean
                            activity?.let { activity ->
                                activity.setResult(Activity.RESULT_OK, Intent().let {
                                    RouterNavigator.attachProtocol(it,
                                        SelectMedicineProtocol().apply {
                                            this.medicineInfo = bean?.info()
                                            // If the tapped item is not a SelectMedicineCardBean
                                            // or has no drug id, the result carries -1 and a null
                                            // medicineInfo.
                                            this.values = listOf(bean?.drug_info?.drug_id ?: -1)
                                        })
                                })
                            }
                            activity?.finish()
                        }
                    }
                    adapter = cardAdapter
                    layoutManager = CardLinearLayoutManger(this@MedicineListFragment.context)
                } else {
                    // A first page or an emptied list replaces every row, so the whole list is
                    // redrawn.
                    if (viewModel.isFirstPage || it.cardListBean.children.isEmpty()) {
                        cardAdapter.notifyDataSetChanged()
                    } else {
                        // Appended rows start after the old rows, e.g. count 45 with itemCount 15
                        // inserts positions 30 to 44.
                        cardAdapter.notifyItemRangeInserted(
                            it.count - viewModel.itemCount,
                            viewModel.itemCount
                        )
                    }
                }
            }

            binding.root.refreshWithHeader {
                if (viewModel.searchKeyword.isEmpty()) {
                    // Without a keyword the list is cleared instead of reloaded
                    this@MedicineListFragment.postDelayedReversed({
                        binding.root.finishRefreshOrLoad(false)
                        // Re-posting the same data object with its children cleared sends the
                        // observer down the empty-list branch, which redraws the now empty list.
                        this@MedicineListFragment.viewModel.listLiveData.value?.apply {
                            cardListBean.children.clear()
                            this@MedicineListFragment.viewModel.listLiveData.postValue(this)
                        }
                    }, 400L)
                } else {
                    viewModel.refresh()
                }
            }
            binding.root.loadMoreWithFooter {
                viewModel.loadMore()
            }

            // Debounce keyword changes before triggering the refresh
            EventBus.observeString(this@MedicineListFragment, "searchDrug", this@MedicineListFragment) {
                // Each new keyword cancels the pending refresh, so only the last keyword within
                // 500 ms triggers it, and a null keyword becomes empty, which makes that refresh
                // clear the list.
                this@MedicineListFragment.handler.removeCallbacksAndMessages(null)
                viewModel.searchKeyword = it ?: ""
                this@MedicineListFragment.handler.postDelayed({ binding.root.autoRefresh() }, 500)
            }
        }
    }
}
