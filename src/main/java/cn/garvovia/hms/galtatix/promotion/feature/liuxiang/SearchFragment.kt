/*
 * A search-filter screen that edits the activity-scoped `FlowVm.requestEntity` in place. The
 * customer and drug fields write back on every change, pickers set the area and the date range,
 * and a row of business-type chips in `flKinds` is rebuilt whenever `flowKeyLiveData` emits. Chip
 * views and `business_type` entries are matched by position. Index 0 is a catch-all chip:
 * selecting it clears the others, and when it is selected the request's `business_type` is null.
 * Start search turns the chip state into `business_type`, resets `page` to 1, calls `getFlowThumb`
 * and `getFlowList`, then navigates back. Reset clears the fields and the request.
 */
package cn.garvovia.hms.galtatix.promotion.feature.liuxiang

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.widget.addTextChangedListener

import app.picker.withPicker as picker
import app.shape.ShapeFactory
import app.ui.setSingleClickWithTag
import app.ui.setViewClickAction

import cn.garvovia.hms.galtatix.api.model.bean.FlowKeyItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentFlowSearchBinding
import cn.welvebex.hms.common.fragment.BaseFragment

import com.blankj.utilcode.util.LogUtils

import toast.ToastUtil

import fragment.ext.activityViewModelOf

import app.display.dp

import style.parseFragmentColorString

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SearchFragment : BaseFragment<PromotionFragmentFlowSearchBinding>() {

    /**
     * Scoped to the host activity, so `requestEntity` outlives this fragment, and `onInitData` can
     * refill the views from the values it already holds.
     */
    private val viewModel: FlowVm by activityViewModelOf(FlowVm::class.java)

    /**
     * Lazy because `requireContext` needs the fragment to be attached. The same pattern formats
     * dates for display and parses them back for the start/end comparison.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(requireContext().getString(R.string.promotion_biz_record_date), Locale.CHINA)
    }


    private fun selectedKindBackground(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.shape_main_gradient_4)
    }


    private fun unselectedKindBackground(): Drawable {
        return ShapeFactory.newBuilder()
            .cornerRadius(4.dp)
            .strokeWidth(0.9.dp, parseFragmentColorString("#DCDEE0"))
            .build()
    }

    /**
     * Copies only the non-null request fields into the views, so any field that was never set
     * keeps its layout default.
     */
    override fun onInitData(savedInstanceState: Bundle?, extra: Bundle?) {
        observeFlowInfo()
        viewModel.requestEntity.also { request ->
            request.search_org_name?.let { binding.etCustomer.setText(it) }
            request.search_drug_info?.let { binding.etDrug.setText(it) }
            request.areas?.let { binding.tvArea.text = it }
            request.business_date_start?.let { binding.tvDateStart.text = it }
            request.business_date_end?.let { binding.tvDateEnd.text = it }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?, extra: Bundle?) {

        binding.tvFlowReset.background = ShapeFactory.newBuilder()
            .cornerRadius(25.dp)
            .strokeWidth(0.9.dp, parseFragmentColorString("#DCDEE0"))
            .solidColor(Color.WHITE)
            .build()
        binding.tvFlowStartSearch.setBackgroundResource(R.drawable.shape_main_gradient)

        // Runs on every edit. A cleared field stores "" rather than null.
        binding.etCustomer.addTextChangedListener {
            viewModel.requestEntity.search_org_name = it.toString()
        }

        binding.etDrug.addTextChangedListener {
            viewModel.requestEntity.search_drug_info = it.toString()
        }
        binding.tvArea.setSingleClickWithTag { showAreaPicker() }
        binding.tvDateStart.setSingleClickWithTag {
            openDatePicker { date ->
                val formatted = dateFormat.format(date)
                // Formatting and then parsing truncates the picked date to the pattern's
                // precision, so it compares on equal terms with the stored end string. For
                // example, if the pattern holds only a day, a pick at 10:30 becomes that day's
                // midnight.
                val start = formatted.run {
                    dateFormat.parse(this)?.time ?: 0L
                }
                // A missing or unparseable end becomes 0, which skips the check. Equal start and
                // end pass, because only start > end is rejected.
                val end = viewModel.requestEntity.business_date_end?.run { dateFormat.parse(this)?.time }?: 0L
                if (end != 0L && start > end) {
                    ToastUtil.show("开始时间不能晚于结束时间")
                } else {
                    binding.tvDateStart.text = formatted
                    viewModel.requestEntity.business_date_start = formatted
                }
            }
        }
        binding.tvDateEnd.setSingleClickWithTag {
            openDatePicker { date ->
                val formatted = dateFormat.format(date)
                val end = formatted.run {
                    dateFormat.parse(this)?.time ?: 0L
                }
                // Mirrors the start picker: if no start date is stored, any end date is accepted.
                val start = viewModel.requestEntity.business_date_start?.run { dateFormat.parse(this)?.time }?: 0L
                if (start != 0L && start > end) {
                    ToastUtil.show("开始时间不能晚于结束时间")
                } else {
                    binding.tvDateEnd.text = formatted
                    viewModel.requestEntity.business_date_end = formatted
                }
            }
        }
        // If no business type is chosen, `applySelectedBusinessTypes` returns false, so nothing is
        // requested and the screen stays open.
        binding.tvFlowStartSearch.setSingleClickWithTag {
            // 搜索
            if (applySelectedBusinessTypes()) {
                // Returns to the first page so the new filter does not continue from an old page
                // offset.
                viewModel.requestEntity.page = 1
                viewModel.getFlowThumb()
                viewModel.getFlowList()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.tvFlowReset.setSingleClickWithTag {
            // 点击重置
            binding.etCustomer.setText(null)
            binding.etDrug.setText(null)
            binding.tvArea.text = ""
            binding.tvDateStart.text = ""
            binding.tvDateEnd.text = ""
            viewModel.requestEntity.reset()
            // The `if` examines only the first chip and its type. If that chip is unselected,
            // clicking it through `onBusinessTypeClick` selects it and, via `resetTypeSelection`,
            // clears every other chip. If it is already selected, the chips stay as they are.
            val kindChildren = binding.flKinds.children.iterator()
            viewModel.flowKeyLiveData.value?.business_type?.iterator()?.run {
                if (hasNext() && kindChildren.hasNext()) {
                    val obj = next()
                    val child = kindChildren.next()
                    if (!obj.isSelect) {
                        onBusinessTypeClick(child)
                    }
                }
            }
        }
    }

    /**
     * Returns true without changes when no key info has arrived. Otherwise it expects at least one
     * type, because `next()` is called unchecked. Example: with types [all, A=2, B=5] and A and B
     * selected, `business_type` becomes [2, 5]. If "all" is selected it becomes null. If nothing
     * is selected, a toast is shown and the result is false.
     */
    private fun applySelectedBusinessTypes(): Boolean {
        val flowKeyInfo = viewModel.flowKeyLiveData.value ?: return true
        val selected = ArrayList<Int>()
        flowKeyInfo.business_type.iterator().run {
            val first = next()
            if (first.isSelect) {
                viewModel.requestEntity.business_type = null
            } else {
                while (hasNext()) {
                    val obj = next()
                    if (obj.isSelect) selected.add(obj.value)
                }
                if (selected.isEmpty()) {
                    ToastUtil.show("请至少选择一种业务类型")
                    return false
                }
                viewModel.requestEntity.business_type = selected
            }
        }
        return true
    }

    private fun observeFlowInfo() {
        // Tied to this fragment's lifecycle. Each emission rebuilds the whole chip row from the
        // new list.
        viewModel.flowKeyLiveData.observe(this) { info ->
            renderBusinessTypes(info.business_type)
        }
    }

    private fun renderBusinessTypes(types: List<FlowKeyItem>) {
        // Clearing the row and then adding in list order keeps child index equal to list index,
        // which the click, reset and clear logic all rely on.
        binding.flKinds.removeAllViews()
        types.forEach { item ->
            val kindView = createTypeView(item.isSelect)
            kindView.text = item.label
            binding.flKinds.addView(kindView)
        }
    }

    /**
     * Uses the same colours and backgrounds as `toggleTypeItem`, so a rebuilt chip looks the same
     * as a toggled one.
     */
    private fun createTypeView(isSelected: Boolean): TextView {
        return TextView(requireContext()).apply {
            minWidth = 72.dp.toInt()
            gravity = Gravity.CENTER
            setPadding(8.dp.toInt(), 5.dp.toInt(), 8.dp.toInt(), 5.dp.toInt())
            setTextColor(if (isSelected) parseFragmentColorString("#5900AC") else parseFragmentColorString("#969799"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            background = if (isSelected) selectedKindBackground() else unselectedKindBackground()
            setViewClickAction { view ->
               onBusinessTypeClick(view)
            }
        }
    }

    /**
     * A view that is no longer a child (index -1) is ignored. Trace: tapping chip 2 while chip 0
     * is selected selects chip 2 and toggles chip 0 off. Tapping an unselected chip 0 selects it
     * and clears chips 1 onward. Tapping any selected chip just deselects it.
     */
    private fun onBusinessTypeClick(view: View) {
        val childIndex = binding.flKinds.indexOfChild(view)
        val info = viewModel.flowKeyLiveData.value!!
        if (childIndex == -1) return
        val type = info.business_type[childIndex]
        // show selected status
        LogUtils.d("click:$childIndex")
        toggleTypeItem(type, view)
        // handle child view selected status
        if (childIndex > 0 && type.isSelect) {
            // 选中普通业务班 取消全部选中效果
            val defaultType = info.business_type[0]
            val defaultView = binding.flKinds[0]
            if (defaultType.isSelect) toggleTypeItem(defaultType, defaultView)
        } else if (type.isSelect) {
            // 选中全部类型 重置所有item选中效果
            resetTypeSelection()
        }
    }

    /**
     * Skips the first chip/type pair, then walks the remaining children and pulls the matching
     * type for each. This assumes the child count equals the list size.
     */
    private fun resetTypeSelection() {
        val kindChildren = binding.flKinds.children.iterator()
        viewModel.flowKeyLiveData.value?.business_type?.iterator()?.also {
            // skip first selected
            it.next()
            kindChildren.next()
            while (kindChildren.hasNext()) {
                val next = kindChildren.next()
                val type = it.next()
                type.selected = 0
                next.background = unselectedKindBackground()
                (next as TextView).setTextColor(parseFragmentColorString("#969799"))
            }
        } ?: return
    }

    /**
     * Flips `selected` between 1 and 0, then styles the chip from `isSelect` as read after the
     * flip.
     */
    private fun toggleTypeItem(type: FlowKeyItem, view: View) {
        type.selected = if (!type.isSelect) 1 else 0
        view.background =
            if (type.isSelect) selectedKindBackground() else unselectedKindBackground()
        val color =
            if (type.isSelect) parseFragmentColorString("#5900AC") else parseFragmentColorString("#969799")
        (view as TextView).setTextColor(color)
        LogUtils.d("item isSelected:${type.isSelect}")
    }

    /**
     * A missing province, city or district gives an empty name and id 0, so `search_areas` always
     * holds three ids in province, city, district order.
     */
    private fun showAreaPicker() {
        picker {
            showCascadeAddressPicker { province, city, district ->
                val areaText = requireContext().getString(
                    R.string.promotion_biz_record_area,
                    province?.name() ?: "",
                    city?.name() ?: "",
                    district?.name() ?: ""
                )
                binding.tvArea.text = areaText
                viewModel.requestEntity.areas = areaText
                viewModel.requestEntity.search_areas = listOf(
                    province?.id ?: 0,
                    city?.id ?: 0,
                    district?.id ?: 0
                )
            }
        }
    }

    /**
     * Thin wrapper that passes the picked `Date` to `onPicked`. The callers format it and validate
     * it against the other end of the range.
     */
    private fun openDatePicker(onPicked: (Date) -> Unit) {
        picker {
            showDataPicker(requireContext(), "选择日期") { onPicked(it) }
        }
    }
}
