package cn.garvovia.hms.galtatix.promotion.page.medicine.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.config2.RouterNavigator
import refresh.finishRefreshOrLoad
import refresh.loadMoreWithFooter
import refresh.refreshWithHeader
import views.setGoneIf
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentMedicineListBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectMedicineCardBean
import cn.garvovia.hms.galtatix.promotion.page.medicine.SelectMedicineProtocol
import cn.welvebex.hms.common.fragment.BaseFragment
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import ext.postDelayedReversed
import card.CardBeanList
import card.CardData
import event.onEvent

class MedicineListFragment : BaseFragment<PromotionFragmentMedicineListBinding>() {
    companion object {
        const val TAG = "MedicineListFragment"
    }

    private val viewModel: MedicineListViewModel by lazy {
        ViewModelProvider(this).get(MedicineListViewModel::class.java)
    }
    lateinit var cardAdapter: CardAdapter<CardBeanList<CardData>>
    /**
     * The main looper is used so delayed refreshes touch views on the UI thread.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onInitData(savedState: Bundle?, extraState: Bundle?) {}

    override fun onRestoreState(savedState: Bundle?, extraState: Bundle?) {
        binding.promotionRvDrug.apply {
            // Without a protocol in the activity intent nothing is observed or wired, and the list
            // stays inert.
            val protocol = RouterNavigator.receiveProtocol<SelectMedicineProtocol>(requireActivity().intent)
                ?: return@apply
            viewModel.listMode = protocol.type
            viewModel.recordId = protocol.recordId

            viewModel.listLiveData.observe(this@MedicineListFragment) {
                // Further loading stays enabled only while the last page came back full; a short
                // page ends paging.
                finishRefreshOrLoad(binding.root, viewModel.itemCount >= viewModel.pageSize)
                binding.promotionEmpty.setGoneIf { it.c().children.isNotEmpty() }
                // The adapter is built once, on the first emission; later emissions only notify it
                // of changes.
                if (adapter == null) {
                    cardAdapter = CardAdapter(
                        cardSource = it,
                        lifecycleScope = lifecycleScope
                    ).apply {
                        // Return the picked medicine to the calling page and close it
                        this.onItemClick = { _, position ->
                            val item = cardAdapter.cardSource.c()
                                .children[position]
                            val bean = item as? SelectMedicineCardBean
                            activity?.let { activity ->
                                activity.setResult(Activity.RESULT_OK, Intent().let {
                                    RouterNavigator.attachProtocol(it,
                                        SelectMedicineProtocol().apply {
                                            this.medicineInfo = bean?.info()
                                            // A missing bean or drug id is sent back as -1 rather
                                            // than an empty list.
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
                    if (viewModel.isFirstPage) {
                        cardAdapter.notifyDataSetChanged()
                    } else {
                        // Earlier items are already bound, so only the newly appended page is
                        // announced: its start is the total count minus the page length, e.g. 25
                        // total with 5 new inserts at 20.
                        cardAdapter.notifyItemRangeInserted(
                            it.d() - viewModel.itemCount,
                            viewModel.itemCount
                        )
                    }
                }
            }

            refreshWithHeader(binding.root) {
                if (viewModel.searchKeyword.isEmpty()) {
                    // Without a keyword the list is cleared instead of reloaded
                    this@MedicineListFragment.postDelayedReversed({
                        finishRefreshOrLoad(binding.root, false)
                        // The same list object is cleared and reposted, so the observer runs with
                        // no children and shows the empty view.
                        this@MedicineListFragment.viewModel.listLiveData.value?.apply {
                            c().children.clear()
                            this@MedicineListFragment.viewModel.listLiveData.postValue(this)
                        }
                    }, 400L)
                } else {
                    viewModel.refresh()
                }
            }
            loadMoreWithFooter(binding.root) {
                viewModel.loadMore()
            }

            // Debounce keyword changes before triggering the refresh
            this@MedicineListFragment.onEvent("searchDrug") {
                // Dropping any pending refresh first means only the last keyword within 500 ms
                // triggers one.
                this@MedicineListFragment.handler.removeCallbacksAndMessages(null)
                // A null keyword is stored as empty, which makes the header refresh clear the list
                // instead of loading.
                viewModel.searchKeyword = it ?: ""
                this@MedicineListFragment.handler.postDelayed({ binding.root.J() }, 500)
            }
        }
    }
}
