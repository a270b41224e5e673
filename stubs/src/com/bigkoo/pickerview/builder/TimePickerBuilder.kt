// Stand-in for Android-PickerView's TimePickerBuilder (the library is not served).
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(private val context: Context, private val listener: OnTimeSelectListener) {
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var date: Calendar? = null
    private var layoutRes = 0
    private var customListener: CustomListener? = null

    fun setType(type: BooleanArray): TimePickerBuilder = apply { this.type = type }

    fun setRangeDate(startDate: Calendar?, endDate: Calendar?): TimePickerBuilder = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    fun setDate(date: Calendar?): TimePickerBuilder = apply { this.date = date }

    fun setLayoutRes(res: Int, listener: CustomListener): TimePickerBuilder = apply {
        layoutRes = res
        customListener = listener
    }

    /**
     * This stub takes the dialog switch here; the library's build() has no argument and uses
     * isDialog(boolean) instead.
     */
    fun build(isDialog: Boolean = false): TimePickerView =
        TimePickerView(context, layoutRes, customListener, isDialog, type, startDate, endDate, date, listener)
}
