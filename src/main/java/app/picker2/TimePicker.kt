/*
 * Shows a date or time picker, built by PickerBuilder with a custom layout. showDate and showTime
 * only choose which of the six type flags are on and pass them to showPicker, which builds the
 * PickerView, keeps it in weakTimeOption and shows it. bindView wires the layout's cancel and
 * submit views to onCancelClick and onSubmitClick. Those two reach the picker only through that
 * weak reference, so they throw if called before any showPicker call and do nothing once the
 * picker has been collected.
 */
package app.picker2

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.welvebex.hms.ui.R
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class TimePicker {

    /**
     * Each showPicker call sets this, replacing the earlier picker; being weak, it does not keep
     * the view alive.
     */
    private lateinit var weakTimeOption: WeakReference<PickerView>

    /**
     * 显示日期和时间选择弹窗
     * @param context 上下文
     * @param title 标题
     * @param unlimited 是否末限制时间范围
     * @param isDialog 是否弹窗
     * @param dateCallback 日期回调
     */
    fun showPicker(
        context: Context,
        title: String,
        unlimited: Boolean = false,
        isDialog: Boolean = false,
        dateCallback: (Date) -> Unit,
        types: BooleanArray
    ) {
        // Now is both the initially selected time and, when the range is limited, the latest
        // selectable one.
        val startDateTime: Calendar = Calendar.getInstance()
        val builder = PickerBuilder(context) { date, _ ->
            dateCallback(date)
        }.setType(types)
        if (!unlimited) {
            val endDate: Calendar = Calendar.getInstance()
            // Only the year changes, so the earliest bound keeps this month, day and time of day,
            // but in 1949.
            endDate[Calendar.YEAR] = 1949
            builder.setRangeDate(endDate, startDateTime)
        }
        val timePickerOption = builder
            .setLayoutRes(
                R.layout.common_container_pickertime
            ) { view -> bindView(view, title) }
            .setDate(startDateTime)
            .build(isDialog) // 默认是底部弹窗
            .apply {
                setTitleText(title)
            }

        weakTimeOption = WeakReference(timePickerOption)
        timePickerOption.show()
    }

    /**
     * 显示日期选择弹窗
     * @param context 上下文
     * @param title 标题
     * @param unlimited 是否末限制时间范围
     * @param isDialog 是否弹窗
     * @param dateCallback 日期回调
     */
    fun showDate(
        context: Context,
        title: String,
        unlimited: Boolean = false,
        isDialog: Boolean = false,
        dateCallback: (Date) -> Unit
    ) {
        showPicker(
            context,
            title,
            unlimited,
            isDialog,
            dateCallback,
            booleanArrayOf(true, true, true, false, false, false)
        )
    }

    /**
     * 显示时间选择弹窗
     * @param context 上下文
     * @param title 标题
     * @param dateCallback 日期回调
     */
    fun showTime(
        context: Context,
        title: String,
        dateCallback: (Date) -> Unit
    ) {
        // Always unlimited and never a dialog, so no date range is set here.
        showPicker(
            context,
            title,
            true,
            false,
            dateCallback,
            booleanArrayOf(false, false, false, true, true, true)
        )
    }

    /**
     * 绑定view
     * @param view 父View
     * @param title 标题
     */
    private fun bindView(view: View, title: String) {
        // Nullable lookups: a layout missing any of the three ids simply skips that binding.
        view.findViewById<TextView?>(R.id.tv_title)?.apply {
            text = title
        }
        view.findViewById<TextView?>(R.id.tv_cancel)?.apply {
            setOnClickListener { v ->
                onCancelClick(v)
            }
        }
        view.findViewById<TextView?>(R.id.tv_submit)?.apply {
            setOnClickListener { v ->
                onSubmitClick(v)
            }
        }
    }

    /**
     * 时间选择器取消
     * @param v view
     */
    fun onCancelClick(v: View) {
        weakTimeOption.get()?.dismiss()
    }

    /**
     * 时间选择器完成
     * @param v view
     */
    fun onSubmitClick(v: View) {
        weakTimeOption.get()?.returnData()
        weakTimeOption.get()?.dismiss()
    }

    companion object {
        const val TAG: String = "PickUtils"
    }
}
