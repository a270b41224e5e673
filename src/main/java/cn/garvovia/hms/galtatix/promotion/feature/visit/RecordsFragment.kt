/*
 * Shows the user's visit clock-in records in a paged, pull-to-refresh list and switches into a
 * batch mode where unsubmitted records can be selected and submitted together. In normal mode,
 * data comes from `loadRecords` into `recordsLiveData`. In batch mode it comes from
 * `loadRecordsForApply` into `applyRecordsLiveData`. Both feed `showRecords`, which fills one
 * RecyclerView. The `batchMode` flag decides which loader runs, whether taps select or open
 * details, and which empty text shows. `viewModel.pages` is used as the running count of selected
 * records.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import event.EventBus
import cn.garvovia.hms.galtatix.api.model.bean.NoMoreItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitCsoItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitRecordItem
import cn.garvovia.hms.galtatix.common.databinding.RvItemNoMoreBinding
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentRecordsBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemRecordBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.VisitSearchConditions
import cn.welvebex.hms.common.fragment.BaseFragment
import cn.welvebex.hms.common.fragment.initViewModel
import cn.welvebex.hms.ui.pop.showConfirmPop
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import app.ui.setSingleClickWithTag as clickSingleV2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.Gson
import app.display.dp
import loading.dismissLoading
import loading.showLoading
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.loadMoreV2 as loadMoreWithFooter
import app.ui.refresh.refreshV2 as refreshWithHeader
import app.shape.ShapeFactory
import style.parseColorString
import style.parseFragmentColorString
import style.setGradientBackground
import toast.ToastUtil
import app.ui.setGoneIf

/**
 * Search conditions, the selected CSO and the selection counter all live in `viewModel`, so they
 * are shared by the click handlers, the observers and the result callbacks below.
 */
class RecordsFragment : BaseFragment<PromotionFragmentRecordsBinding>() {

    // 记录获取内容
    private val viewModel: RecordVm by initViewModel()

    // 批量提交模式
    private var batchMode = false


    // 选择搜索项或是返回的状态监听
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 搜索返回成功，刷新数据
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result intent or extra falls back to fresh default conditions, so the
                // condition text is never built from null.
                viewModel.searchConditions =
                    result.data?.getParcelableExtra("condition")
                        ?: VisitSearchConditions()
                binding.tvSearch.text = viewModel.searchConditions.condition()
                // Resets paging before reloading, so the new search replaces the list rather than
                // appending to it.
                viewModel.currentPage = 0
                if (batchMode) viewModel.loadRecordsForApply() else viewModel.loadRecords()
            }
        }

    override fun onViewReady() {
        super.onViewReady()
        // 支持打卡成功后更新列表
        EventBus.observe(this, "clockSuccess", this) { _: Int ->
            if (batchMode) binding.tvBack.performClick()
            // In batch mode the back button is clicked first, which leaves batch mode. The posted
            // refresh then reloads the normal list as well.
            EventBus.post(this, "refreshRecords")
        }
        // 选择CSO
        binding.ctlCso.clickSingleV2 {
            startActivityForResult(
                Intent(
                    requireContext(),
                    VisitCSOActivity::class.java
                ).apply {
                    // Request code 1000 must match the check in `onActivityResult`, or the picked
                    // CSO is ignored.
                    putExtra("KEY_RECORD_ID", 0)
                },
                1000
            )
        }
        // 搜索打卡记录
        binding.tvSearch.clickSingleV2 {
            searchLauncher.launch(Intent(requireContext(), VisitSearchActivity::class.java).apply {
                putExtra("condition", viewModel.searchConditions)
            })
        }
        // 批量申请数据的全选
        binding.tvSelectAll.clickSingleV2 {
            val list = viewModel.applyRecordsLiveData.value ?: return@clickSingleV2
            var selectCount = 0
            // Only `VisitRecordItem` rows are counted. For example, a list of a month title, two
            // records and a `NoMoreItem` sets the counter to 2.
            list.listIterator().forEach {
                if (it is VisitRecordItem) {
                    it.isSelected = true
                    selectCount++
                }
            }
            viewModel.pages = selectCount
            updateSelectedCount()
            // A full rebind is needed because every record's selection icon may have changed.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        // 批量申请数据的取消全选
        binding.tvCancel.clickSingleV2 {
            val list = viewModel.applyRecordsLiveData.value ?: return@clickSingleV2
            list.listIterator().forEach {
                if (it is VisitRecordItem) {
                    it.isSelected = false
                }
            }
            // Unlike select-all, nothing is counted here, because every record ends up unselected.
            viewModel.pages = 0
            updateSelectedCount()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        // 批量提交
        binding.tvBatch.clickSingleV2 {
            toggleBatchMode()
        }
        binding.tvBack.clickSingleV2 {
            toggleBatchMode()
        }
        // 打卡记录申请
        binding.tvApply.clickSingleV2 {
            // The selection counter stands for the number of chosen records, so below 1 nothing is
            // submitted.
            if (viewModel.pages < 1) {
                ToastUtil.show("请选择要提交的数据")
                return@clickSingleV2
            }
            showConfirmPop {
                message = "是否确认提交所选拜访记录？"
                // The submission runs in the handler assigned to `onCancel`. It closes the pop
                // before the request and shows a loading indicator until the callback arrives.
                onCancel = { popup ->
                    requireActivity().showLoading()// 添加进度条
                    popup.dismiss()
                    viewModel.applyVisits { result ->
                        requireActivity().dismissLoading()
                        refreshData()
                        // An empty result string means success. Any other text is shown to the
                        // user as-is, in a pop without a cancel button.
                        if (result.isEmpty()) {
                            ToastUtil.show("提交成功")
                        } else {
                            showConfirmPop {
                                message = result
                                cancelText = null// 不显示取消按钮
                            }
                        }
                    }
                }
            }
        }
        // 收到刷新事件后刷新记录
        EventBus.observe(this, "refreshRecords", this) { _: Int ->
            refreshData()
        }
        // 刷新
        binding.refreshLayout.refreshWithHeader {
            refreshData()
        }
        // 加载
        binding.refreshLayout.loadMoreWithFooter {
            // Load-more does not reset `currentPage`, so the view model continues from the last
            // page and `showRecords` appends the results.
            viewModel.loadRecords()
        }
    }

    private fun refreshData() {
        // Batch mode always reloads the whole submittable list. Normal mode restarts paging from
        // 0.
        if (batchMode) viewModel.loadRecordsForApply() else {
            viewModel.currentPage = 0
            viewModel.loadRecords()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?, intent: Bundle?) {
        // 刷新记录列表
        viewModel.recordsLiveData.observe(this) {
            showRecords(it)
        }
        // 提交后列表数据的展示
        viewModel.applyRecordsLiveData.observe(this) {
            // Arriving batch data cancels the 3-second timeout started by `showLoading`, so the
            // fragment stays in batch mode.
            dismissLoadingNow()
            showRecords(it)
            // The counter is zeroed first, because the delayed select-all below recounts from the
            // new list. As a result, every loaded record starts out selected.
            viewModel.pages = 0
            updateSelectedCount()
            // 稍后自动全选
            binding.tvSelectAll.postDelayed({
                binding.tvSelectAll.performClick()
            }, 100)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?, intent: Bundle?) {
        binding.tvBatch.setGradientBackground()
        binding.tvApply.setGradientBackground()
        binding.tvSearch.text = "查询打卡记录"
        binding.tvSearch.background = ShapeFactory.newBuilder()
            .cornerRadius(8.dp)
            .solidColor(parseFragmentColorString("#F0F0F0"))
            .build()
        binding.tvBack.background = ShapeFactory.newBuilder()
            .cornerRadius(25.dp)
            .strokeWidth(1.dp, parseFragmentColorString("#DCDEE0"))
            .build()
        // 列表配置
        binding.recyclerView.linear().setup { rv ->
            rv.applySpacing(8, 8, 8)
            // Three row types are registered: month title strings, record cards and the trailing
            // no-more footer. Each one is matched by its layout id in `onCreate` and `onBind`.
            addType<String>(R.layout.promotion_rv_item_record_title)
            addType<VisitRecordItem>(R.layout.promotion_rv_item_record)
            addType<NoMoreItem>(R.layout.rv_item_no_more)
            // 打卡记录的点击事件
            onCreate {
                // Only record rows get the click listener. Title and footer rows stay inert.
                if (itemViewType == R.layout.promotion_rv_item_record) {
                    itemView.clickSingleV2 {
                        val item = getModel<VisitRecordItem>()
                        // 批量提交模式下，选择取消
                        if (batchMode) {
                            // The model is flipped in place and only this row is redrawn. The
                            // counter moves by exactly one, in step with the flip.
                            item.isSelected = !item.isSelected
                            notifyItemChanged(modelPosition)
                            if (item.isSelected.not()) {
                                viewModel.pages--
                            } else viewModel.pages++
                            updateSelectedCount()
                            return@clickSingleV2
                        }
                        // 非批量提交模式，查看详情
                        VisitEditActivity.start(requireContext(), item.id)
                    }
                }
            }
            onBind {
                when (itemViewType) {
                    R.layout.promotion_rv_item_record_title -> {
                        val tvDay = findView<TextView>(R.id.promotion_tv_day)
                        val month = getModel<String>()
                        tvDay.text = month
                    }
                    R.layout.promotion_rv_item_record -> {
                        val binding = getBinding<PromotionRvItemRecordBinding>()
                        val cornerLayout = binding.cardLayout
                        val drawable1 = ShapeFactory.newBuilder()
                            .cornerRadius(8.dp)
                            .solidColor(Color.WHITE)
                            .build()
                        cornerLayout.background = drawable1
                        val item = getModel<VisitRecordItem>()
                        // Applied records show a green "submitted" label; all others show an
                        // orange "pending" label.
                        if (item.isApplied) {
                            binding.statusText.text = "已提交"
                            binding.statusText.setTextColor(context.parseColorString("#FF67C23A"))
                        } else {
                            binding.statusText.text = "待提交"
                            binding.statusText.setTextColor(context.parseColorString("#FFE6A23C"))
                        }
                        binding.statusText.background = item.statusBg()
                        binding.addressText.text = item.address
                        binding.nameText.text = item.name()
                        binding.clockInAtText.text = item.clock_in_at
                        binding.visitTypesText.text = item.visit_types
                        binding.remarksText.text = item.remarks
                        // The select icon is hidden outside batch mode. Toggling the mode takes
                        // effect on rows as they are rebound, which happens when the list is
                        // reloaded.
                        binding.promotionIvSelect.setGoneIf { !batchMode }
                        binding.promotionIvSelect.setImageResource(if (item.isSelected) R.drawable.promotion_ic_multi_select else R.drawable.promotion_ic_multi_select_none)
                    }
                    R.layout.rv_item_no_more -> {
                        val binding = getBinding<RvItemNoMoreBinding>()
                        val item = getModel<NoMoreItem>()
                        binding.emptyContentText.text = item.emptyTip
                    }
                }
            }
        }

    }

    /**
     * 切换批量提交模式
     */
    private fun toggleBatchMode() {
        // Entering batch mode hides the batch button and shows back, apply, the select bar and the
        // CSO picker. Leaving reverses all five.
        val batch = !batchMode
        batchMode = batch
        binding.tvBatch.setGoneIf { batch }
        binding.tvBack.setGoneIf { !batch }
        binding.tvApply.setGoneIf { !batch }
        binding.rlSelect.setGoneIf { !batch }
        binding.ctlCso.setGoneIf { !batch }
        if (batchMode) {
            // The load may not answer in time, so this also arms a timeout that leaves batch mode
            // again.
            showLoading()
            viewModel.loadRecordsForApply()
        } else {
            // Leaving batch mode cancels any pending timeout before reloading the normal list.
            dismissLoadingNow()
            refreshData()
        }
    }

    /**
     * 显示打卡记录
     */
    private fun showRecords(list: List<Any>) {
        // A list that is empty or ends in `NoMoreItem` tells the refresh layout that no further
        // pages exist.
        val isNoMoreList = list.isEmpty() || list.last() is NoMoreItem
        // 重置列表状态：刷新或者加载结束
        binding.refreshLayout.finishRefreshOrLoad(!isNoMoreList)
        // 根据分页设置列表数据
        if (batchMode || viewModel.currentPage == 1) {
            binding.recyclerView.models = list
            // When the footer is the only row, its tip is cleared so that only the empty view's
            // message shows.
            if (list.isNotEmpty() && list.size < 2) {
                (list.last() as? NoMoreItem)?.emptyTip = ""
            }
        } else binding.recyclerView.addModels(list)
        // 更新空控件
        updateEmptyView()
    }

    /**
     * 更新空View状态
     */
    private fun updateEmptyView() {
        val list = (binding.recyclerView.adapter as BindingAdapter).models ?: listOf<Any>()
        // Any list of one row or fewer counts as empty. For example, `[NoMoreItem]` has size 1, so
        // the empty view is shown.
        binding.emptyView.setGoneIf { list.size > 1 }
        // The empty text and icon depend on the current mode.
        binding.emptyView.textView.text = if (batchMode) "暂无需要提交的记录" else "暂无打卡记录"
        binding.emptyView.setIcon(if (batchMode) R.drawable.promotion_ic_no_batch else R.drawable.promotion_ic_no_visit)
    }

    /**
     * 更新选中总数
     */
    private fun updateSelectedCount() {
        binding.tvSelectNum.text = "已选${viewModel.pages}个"
    }

    fun showLoading() {
        requireActivity().showLoading()
        // After 3000 ms without `dismissLoadingNow` running, this flips the mode back and closes
        // the loader. It assumes batch mode is still on at that moment.
        handler.postDelayed({
            // 超时后切换批量提交模式并关闭加载
            toggleBatchMode()
            requireActivity().dismissLoading()
        }, 3000)
    }

    /**
     * Created lazily on the main looper. Only the loading timeout is posted to it, so clearing it
     * affects nothing else.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onDestroyView() {
        // Drops a pending timeout so that it cannot touch `binding` after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun dismissLoadingNow() {
        handler.removeCallbacksAndMessages(null)
        requireActivity().dismissLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // A missing or empty JSON string leaves the previous CSO selection unchanged.
            val csoStr = data?.getStringExtra("resultStr") ?: ""
            if (csoStr.isNotEmpty()) {
                val cso = Gson().fromJson(csoStr, VisitCsoItem::class.java) as VisitCsoItem
                viewModel.selectedCso = cso
                updateCsoName()
            }
        }
    }

    override fun onResumeCountChanged(count: Int) {
        super.onResumeCountChanged(count)
        // 只在第一次onResume的时候获取数据
        if (isFirstVisit()) {
            // The initial load happens only on the first resume. Later resumes rely on refresh
            // events, pull-to-refresh or search to update the list.
            viewModel.loadRecords()
        }
    }

    /**
     * 更新CSO名称
     */
    private fun updateCsoName() {
        // With no CSO selected, null text is set and the label shows as empty.
        binding.tvCso.text = viewModel.selectedCso?.cso_name
    }

}
