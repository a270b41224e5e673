/*
 * Shows a paged list of business records from BusinessRecordVm, with String title rows between
 * them, and lets the user select records in a batch mode and submit them. The view model publishes
 * each page through recordsLiveData. showRecords replaces the list on page 1 and appends on later
 * pages. A one-shot pendingAction lets a mode switch update the UI only after the reloaded list is
 * shown. Batch mode is the view model's pendingOnly flag, so the screen and the loads read one
 * shared state. Search conditions arrive over LiveEventBus, and the list reloads on every resume
 * and on the submitRecord event.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.home

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.loadMoreV2 as loadMoreWithFooter
import app.ui.refresh.refreshV2 as refreshWithHeader
import b1.go
import app.ui.setGoneIf as isGoneIf
import cn.garvovia.hms.galtatix.api.model.bean.BusinessRecordItem
import cn.garvovia.hms.galtatix.api.model.bean.CreateTemplateResult
import cn.garvovia.hms.galtatix.api.model.bean.NoMoreItem
import cn.garvovia.hms.galtatix.common.databinding.RvItemNoMoreBinding
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityBusinessRecordBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemBusinessRecordBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemRecordTitleBinding
import cn.garvovia.hms.galtatix.promotion.feature.record.search.RecordConditions
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.goBack
import cn.welvebex.hms.ui.pop.showConfirmPop
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing as addItemSpacing
import app.ui.setSingleClickTyped as clickSelf
import app.ui.setSingleClickWithTag as clickSingleV2
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import route.navigateToMain
import toast.toast
import app.extension.showPlaceHolder
import app.extension.resetPageState
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import eventbus.observeIntOnOwner as observeEvent
import app.display.dp
import style.parseColorString
import style.primaryPurple
import app.shape.ShapeFactory
import java.lang.reflect.Modifier

@Route(path = "/promotionGroup/BusinessRecordActivity")
class BusinessRecordActivity : CommonActivity<PromotionActivityBusinessRecordBinding>() {

    /**
     * Created on first use and scoped to this activity, so page, conditions and pendingOnly live
     * on the view model rather than on the screen.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(BusinessRecordVm::class.java) }
    /**
     * One-shot work that runs after the next list emission has been rendered, then is cleared;
     * only enterBatchMode sets it.
     */
    private var pendingAction: (() -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        viewModel.loadRecords()

        viewModel.recordsLiveData.observe(this) {
            showRecords(it)

            // A first-page load replaces every model, so the selected count is recomputed from the
            // new list while in batch mode.
            if (viewModel.page == 1 && isBatchMode) {
                updateSelectedCount()
            }

            // Runs after showRecords so that any select-all or count it does sees the freshly
            // loaded items; clearing it stops it running again on later pages.
            pendingAction?.invoke()
            pendingAction = null
        }
        observeEvent("submitRecord") {
            refresh()
        }

        // Stores the chosen conditions on the view model before refreshing, so the reload and
        // later searches both use them, and shows their text in the search bar.
        LiveEventBus.get<RecordConditions>("recordSearchEvent")
            .observe(this) {
                viewModel.conditions = it
                viewModel.refresh()
                binding.searchText.text = it.condition()
            }
    }

    private fun showRecords(it: List<Any>) {
        binding.refreshLayout.finishRefreshOrLoad()
        // Load-more stays enabled only while the delivered batch has no NoMoreItem; a batch ending
        // in a NoMoreItem row turns the footer off.
        binding.refreshLayout.setEnableLoadMore(it.find { it is NoMoreItem } == null)
        // The empty view shows only when page 1 came back with no models; an empty later page
        // leaves the existing list visible.
        binding.emptyView.isGoneIf { viewModel.page != 1 || it.isNotEmpty() }
        // The empty text depends on the mode because batch mode lists only records pending
        // submission.
        binding.emptyView.textView.text = if (isBatchMode) "暂无需要提交的业务记录" else "暂无业务记录"

        if (viewModel.page == 1) {
            binding.recyclerView.models = it
        } else {
            binding.recyclerView.addModels(it)
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        initRv()
        initSearch()
        initListeners()
    }


    private fun initSearch() {
        binding.searchText.background = ShapeFactory.newBuilder()
            .cornerRadius(6.dp)
            .solidColor(this.parseColorString("#f0f0f0"))
            .build()

    }

    private fun initListeners() {
        // In batch mode, back leaves batch mode instead of closing the screen. Otherwise the
        // callback disables itself so it no longer intercepts back presses, then leaves.
        onBackPressedDispatcher.addCallback {
            if (isBatchMode) {
                enterBatchMode()
            } else {
                isEnabled = false
                this@BusinessRecordActivity.goBack()
            }
        }
        binding.refreshLayout.refreshWithHeader { viewModel.refresh() }
        binding.refreshLayout.loadMoreWithFooter { viewModel.loadNextPage() }

        binding.searchText.clickSingleV2 {
            go(
                this, "/promotionGroup/BusinessRecordSearchActivity",
                Bundle().apply {
                    // Passes the current conditions, or a fresh RecordConditions when none are set
                    // yet, so the search screen always receives a value.
                    putParcelable("recordSearchKey", viewModel.conditions ?: RecordConditions())
                }
            )
        }
        binding.newRecordText.clickSingleV2 {
            go(this, "/promotionGroup/BusinessTemplateActivity")
        }
        binding.pushText.clickSingleV2 {
            enterBatchMode()
        }

        binding.newResetText.clickSingleV2 {
            enterBatchMode()
        }
        binding.confirmButton.clickSingleV2 {
            submitSelected()
        }

        // Marks every record row, skipping title strings and NoMoreItem rows, then redraws the
        // whole list and recounts.
        binding.selectAllText.clickSelf {
            binding.recyclerView.models?.forEach {
                (it as? BusinessRecordItem)?.isSelected = true
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            updateSelectedCount()
        }

        binding.cancelSelectText.clickSelf {
            binding.recyclerView.models?.forEach {
                (it as? BusinessRecordItem)?.isSelected = false
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            updateSelectedCount()
        }

    }

    /**
     * 提交
     */
    private fun submitSelected() {
        // Only BusinessRecordItem models can be selected. Title and no-more rows are dropped
        // before the isSelected check.
        val selectedList = binding.recyclerView.models?.filterIsInstance<BusinessRecordItem>()
            ?.filter { it.isSelected }
            ?: emptyList()
        if (selectedList.isEmpty()) {
            "请选择需要提交的数据".toast()
            return
        }
        showConfirmPop {
            message = "是否确认提交所选业务记录？"
            // Dismisses the popup, shows the placeholder and sends the selected record ids. The
            // callback receives a message string: a non-empty one is shown in a second popup, an
            // empty one means success.
            onCancel = { pop ->
                showPlaceHolder()
                pop.dismiss()
                val ids = selectedList.map { it.record_id }
                viewModel.submitRecord(ids) {
                    // Whatever the outcome, the page state is reset and the list reloads, so
                    // submitted records drop out of the pending-only list.
                    resetPageState()
                    viewModel.refresh()
                    if (it.isNotEmpty()) {
                        showConfirmPop {
                            message = it
                            cancelText = null
                        }
                    } else {
                        "提交成功".toast()
                    }
                }
            }
        }
    }

    /**
     * Backed by the view model, so toggling it changes which records the next refresh loads.
     */
    private var isBatchMode: Boolean
        get() = viewModel.pendingOnly
        set(value) {
            viewModel.pendingOnly = value
        }

    /**
     * 切换多选模式
     */
    private fun enterBatchMode() {
        // Flips the mode first so the refresh below loads the list for the new mode. The layout
        // switch waits in pendingAction until that list is rendered.
        showPlaceHolder()
        isBatchMode = !isBatchMode
        pendingAction = {
            resetPageState()
            binding.selectLayout.isGoneIf { !isBatchMode }
            binding.bottomBatchLayout.isGoneIf { !isBatchMode }
            binding.bottomNormalLayout.isGoneIf { isBatchMode }

            // 进入多选模式时默认全选
            if (isBatchMode) {
                // Clicking select-all after the reload selects every record just loaded; on
                // leaving batch mode nothing is selected again.
                binding.selectAllText.performClick()
            }

            updateSelectedCount()
        }
        viewModel.refresh()
    }

    private fun updateSelectedCount() {
        val count = (binding.recyclerView.models
            ?.filterIsInstance<BusinessRecordItem>()
            ?.count { it.isSelected } ?: 0)
        // For example, 3 selected rows give "已选3个".
        binding.selectNumText.text = "已选$count" + "个"
    }

    private fun initRv() {
        // Three row types: String day titles, BusinessRecordItem records and a NoMoreItem footer,
        // separated by 8-unit spacing.
        binding.recyclerView.linear().setup { rv ->
            rv.addItemSpacing(8, 8, 8)
            addType<String>(R.layout.promotion_rv_item_record_title)
            addType<BusinessRecordItem>(R.layout.promotion_rv_item_business_record)
            addType<NoMoreItem>(R.layout.rv_item_no_more)
            onCreate {
                when (itemViewType) {
                    R.layout.promotion_rv_item_business_record -> {
                        // The listener is attached once per created view holder and reads the
                        // bound model on each click, so recycled views act on their current item.
                        itemView.clickSingleV2 {
                            val item = getModel<BusinessRecordItem>()
                            // In batch mode a tap only toggles this row's selection and redraws
                            // that one position instead of opening the detail screen.
                            if (isBatchMode) {
                                item.isSelected = !item.isSelected
                                this@setup.notifyItemChanged(modelPosition)
                                updateSelectedCount()
                                return@clickSingleV2
                            }
                            go(
                                this@BusinessRecordActivity,
                                "/promotionGroup/BusinessRecordDetailActivity",
                                Bundle().apply {
                                    // The detail screen receives the record id and logic type
                                    // wrapped in a CreateTemplateResult whose third argument is 0.
                                    putParcelable(
                                        "recordThumb", CreateTemplateResult(
                                            item.record_id, item.logic_type, 0
                                        )
                                    )
                                }
                            )
                        }
                    }

                }
            }
            onBind {
                when (itemViewType) {
                    R.layout.promotion_rv_item_record_title -> {
                        val binding = getBinding<PromotionRvItemRecordTitleBinding>()
                        binding.view.background = ShapeFactory.newBuilder()
                            .cornerRadius(2.dp)
                            .solidColor(primaryPurple)
                            .build()
                        findView<TextView>(R.id.promotion_tv_day).text = getModel<String>()
                    }

                    R.layout.promotion_rv_item_business_record -> {
                        val item = getModel<BusinessRecordItem>()
                        val binding = getBinding<PromotionRvItemBusinessRecordBinding>()
                        // The selection icon is hidden outside batch mode. When it is shown, it
                        // reflects the item's isSelected flag.
                        binding.ivSelect.isGoneIf { !isBatchMode }
                        binding.ivSelect.setImageResource(
                            if (item.isSelected) R.drawable.promotion_ic_multi_select
                            else R.drawable.promotion_ic_multi_select_none
                        )
                        binding.tvXiangmu.text = item.service_project_name
                        binding.tvTime.text = item.recordTime
                        binding.tvCustomer.text = item.name
                        binding.tvDrug.text = item.drug_info?.generic_name
                        binding.tvStatus.text = item.status_text
                        // Status 0 uses the red pill, 1 the orange pill, and any other value the
                        // green one. The text colour below follows the same mapping.
                        binding.tvStatus.background = when (item.status) {
                            0 -> redBackground()
                            1 -> orangeBackground()
                            else -> greenBackground()
                        }

                        binding.tvStatus.setTextColor(
                            when (item.status) {
                                0 -> this@BusinessRecordActivity.parseColorString("#FFF56C6C")
                                1 -> this@BusinessRecordActivity.parseColorString("#FFE6A23C")
                                else -> this@BusinessRecordActivity.parseColorString("#FF67C23A")
                            }

                        )

                        binding.llRoot.background = ShapeFactory.newBuilder()
                            .solidColor(Color.WHITE)
                            .cornerRadius(8.dp)
                            .build()

                    }

                    R.layout.rv_item_no_more -> {
                        val binding = getBinding<RvItemNoMoreBinding>()
                        // The footer row shows the tip text carried by its NoMoreItem model.
                        binding.emptyContentText.text = getModel<NoMoreItem>().emptyTip
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume brings back changes made on the detail, template or search
        // screens.
        viewModel.refresh()
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        val titleBar = this.titleBar
        titleBar.setCenterText { text = "业务记录" }
        // The left icon goes back one screen, while the right icon returns to the main screen.
        titleBar.replaceLeftWithBackIcon { goBack() }
        titleBar.replaceRightWithCloseIcon { navigateToMain() }

    }

    /**
     * Called by the submitRecord event observer.
     */
    private fun refresh() = viewModel.refresh()

    /**
     * Light fill with a 1dp border and 25dp corners; the red and orange variants below differ only
     * in colours.
     */
    private fun greenBackground() = ShapeFactory.newBuilder()
        .solidColor(this.parseColorString("#FFF0F9EB"))
        .strokeWidth(1.dp, this.parseColorString("#FFC2E7B0"))
        .cornerRadius(25.dp)
        .build()

    private fun redBackground() = ShapeFactory.newBuilder()
        .solidColor(this.parseColorString("#FFFEF0F0"))
        .strokeWidth(1.dp, this.parseColorString("#FFFBC4C4"))
        .cornerRadius(25.dp)
        .build()

    private fun orangeBackground() = ShapeFactory.newBuilder()
        .solidColor(this.parseColorString("#FFFDF6EC"))
        .strokeWidth(1.dp, this.parseColorString("#FFF5DAB1"))
        .cornerRadius(25.dp)
        .build()
}
