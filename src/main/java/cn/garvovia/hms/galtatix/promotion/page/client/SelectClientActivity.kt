/*
 * Shows a searchable, paged list of client cards and returns the one the user taps to the caller
 * as an OK result. The view model first reads the launch protocol. Refresh and load-more callbacks
 * then ask it to load clients into clientListLiveData. The observer builds the adapter on the
 * first emission and afterwards only refreshes it. Search input is debounced on the main thread:
 * it resets the page and triggers an auto refresh. In correlation mode a tap first resolves a
 * branch, possibly through a dialog, before the result is set.
 */
package cn.garvovia.hms.galtatix.promotion.page.client

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivitySelectClientBinding
import cn.garvovia.hms.galtatix.promotion.dialog.option.OptionSelectDialog
import cn.garvovia.hms.galtatix.api.model.bean.ClientBranch as ClientBranchEntity
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.postDelayedOnRoot
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.loadMoreV2 as loadMoreWithFooter
import app.ui.refresh.refreshV2 as refreshWithHeader
import route.navigateToMain
import app.config2.RouterNavigator
import selection.SelectClientItem
import app.ui.setGoneIf

class SelectClientActivity : CommonActivity<PromotionActivitySelectClientBinding>() {

    private val viewModel: SelectClientViewModel by lazy {
        ViewModelProvider(this@SelectClientActivity)[SelectClientViewModel::class.java]
    }

    /**
     * Assigned only inside the list observer, because the adapter is built around the first
     * emitted CardBeanList.
     */
    private lateinit var cardAdapter: CardAdapter<CardBeanList<CardData>>
    private fun setupCardAdapter() {
        // Children that are not SelectClientCardBean are ignored. In correlation mode the returned
        // name and id come from the resolved branch; otherwise they come from the client card
        // itself.
        cardAdapter.setOnItemClick { _, position ->
            val clickCardChild =
                cardAdapter.cardSource.cardListBean.children[position] as? SelectClientCardBean? ?: return@setOnItemClick
            if (viewModel.isCorrelation) {
                chooseBranch(clickCardChild) {
                    setResultData(SelectClientItem(it.name().toString(), it.branch_id))
                    finish()
                }
            } else {
                setResultData(SelectClientItem(clickCardChild.name, clickCardChild.id))
                finish()
            }
        }
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private fun search(name: String) {
        // Cancels any pending refresh, so a burst of input within 300 ms triggers only one
        // refresh, using the last name.
        mainHandler.removeCallbacksAndMessages(null)
        viewModel.searchName = name
        // Resets paging so the new search term is loaded from the first page.
        viewModel.page = 0
        mainHandler.postDelayed({
            binding.refreshLayout.autoRefresh()
        }, 300)
    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        // Called before the callbacks and the isRecord check below, which read the view model's
        // state.
        viewModel.readProtocol(this)
        binding.refreshLayout.refreshWithHeader {
            // Only record mode restarts paging on refresh; otherwise the current page value is
            // kept.
            if (viewModel.isRecord) viewModel.page = 0
            viewModel.loadClientList()
        }
        binding.refreshLayout.loadMoreWithFooter {
            if (viewModel.searchName.isEmpty()) {
                // Without a search term there is nothing more to load: clear the list after a short delay
                postDelayedOnRoot({
                    binding.refreshLayout.finishRefreshOrLoad(false)
                    viewModel.clientListLiveData.value?.let {
                        it.cardListBean.children.clear()
                        viewModel.clientListLiveData.postValue(it)
                    }
                }, 400)
            } else {
                viewModel.loadClientList()
            }
        }
        // Outside record mode the list has no load-more footer at all.
        if (!viewModel.isRecord) {
            binding.refreshLayout.setEnableLoadMore(false)
        }
        binding.searchView.setSearchHint(getString(R.string.promotion_select_client_search_hint))
        binding.searchView.applyToInput { requestFocus() }
        binding.searchView.setInputListener { name ->
            search(name)
        }
        binding.searchView.setSearchClickListener { name ->
            search(name)
        }
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.setCenterText {
            text = viewModel.getTitle(this@SelectClientActivity)
        }
        titleBar.replaceLeftWithBackIcon(listener = {
            onBackClicked(it)
        })
        titleBar.replaceRightWithCloseIcon(listener = {
            onRightClicked(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        viewModel.clientListLiveData.observe(this) {
            if (viewModel.isRecord) {
                // Passes true only when clientCards holds exactly 20 entries; for example, 20
                // cards gives true and 7 gives false.
                binding.refreshLayout.finishRefreshOrLoad(viewModel.clientCards.size == 20)
            } else {
                binding.refreshLayout.finishRefresh()
            }
            // The empty view is hidden as soon as the emitted list has any child.
            binding.emptyView.setGoneIf { it.cardListBean.children.isNotEmpty() }

            // The first emission creates the adapter, its click handling, and the layout manager.
            // Later emissions only call notifyDataSetChanged, without handing the new value to the
            // adapter.
            if (!::cardAdapter.isInitialized) {
                cardAdapter = CardAdapter(it, lifecycleScope)
                setupCardAdapter()
                binding.rvList.layoutManager = CardLinearLayoutManger(this)
                binding.rvList.adapter = cardAdapter
                return@observe
            }
            cardAdapter.notifyDataSetChanged()
        }
    }

    private fun setResultData(clientItem: SelectClientItem) {
        val intent = Intent()
        val protocol = SelectClientProtocol()
        // A selectType of 0 stores the name as terminal client info. Any other value stores it as
        // business client info. The id is set in both cases.
        if (viewModel.clientProtocol.selectType == 0) {
            protocol.terminalClientInfo = clientItem.name
        } else {
            protocol.businessClientInfo = clientItem.name
        }
        protocol.id = clientItem.id
        val realIntent = RouterNavigator.attachProtocol(intent, protocol)
        setResult(RESULT_OK, realIntent)
    }

    /**
     * Has three cases. With no branches, a branch is built from the client's own id and name. With
     * exactly one branch, that branch is used directly. Otherwise the branch names are shown in a
     * single-select dialog, and the picked index maps back into branches because the name list
     * keeps the same order.
     */
    private fun chooseBranch(item: SelectClientCardBean, callback: (ClientBranchEntity) -> Unit) {
        if (item.branches.isNullOrEmpty()) {
            callback(
                ClientBranchEntity(
                    branch_id = item.id,
                    branch_name = item.name
                )
            )
        } else if (item.branches.size == 1) {
            callback(item.branches.single())
        } else {
            val all = item.branches.map { it.branch_name }
            val dialog = OptionSelectDialog(this@SelectClientActivity)
            dialog.showSingleSelect(
                title = getString(R.string.promotion_select_client_dialog_org_title),
                coroutineScope = dialog.lifecycleScope,
                valueList = all,
            ) {
                callback(item.branches[it])
            }
            dialog.show()
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRightClicked(view: View) {
        // The right close icon leaves for the main screen instead of finishing this one, so no
        // result is set.
        navigateToMain()
    }
}
