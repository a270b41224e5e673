// Stand-in for Android-PickerView's TimePickerView (the library is not served): one NumberPicker
// per enabled field (year, month, day, hour, minute, second) inside the optional range;
// returnData() reports the chosen Date.
package com.bigkoo.pickerview.view

import android.content.Context
import android.widget.NumberPicker
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class TimePickerView(
    context: Context,
    layoutRes: Int,
    customListener: CustomListener?,
    isDialog: Boolean,
    private val type: BooleanArray,
    private val startDate: Calendar?,
    private val endDate: Calendar?,
    date: Calendar?,
    private val listener: OnTimeSelectListener
) : BasePickerView(context, layoutRes, customListener, isDialog) {

    private val fields = intArrayOf(
        Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND
    )
    private val current: Calendar = (date?.clone() as? Calendar) ?: Calendar.getInstance()
    private val pickers = arrayOfNulls<NumberPicker>(6)

    init {
        for (i in 0 until 6) {
            if (type.getOrElse(i) { false }) {
                pickers[i] = addWheel().apply {
                    // Calendar is lenient, so moving 31 January to February lands in early March
                    // here; the library caps the day at the month's last day.
                    setOnValueChangedListener { _, _, value ->
                        current.set(fields[i], if (i == 1) value - 1 else value)
                        clamp()
                        refresh()
                    }
                }
            }
        }
        clamp()
        refresh()
    }

    private fun clamp() {
        if (startDate != null && current.before(startDate)) current.timeInMillis = startDate.timeInMillis
        if (endDate != null && current.after(endDate)) current.timeInMillis = endDate.timeInMillis
    }

    private fun refresh() {
        pickers[0]?.apply {
            minValue = startDate?.get(Calendar.YEAR) ?: 1900
            maxValue = endDate?.get(Calendar.YEAR) ?: 2100
            value = current.get(Calendar.YEAR)
        }
        pickers[1]?.apply { minValue = 1; maxValue = 12; value = current.get(Calendar.MONTH) + 1 }
        pickers[2]?.apply {
            minValue = 1
            maxValue = current.getActualMaximum(Calendar.DAY_OF_MONTH)
            value = current.get(Calendar.DAY_OF_MONTH)
        }
        pickers[3]?.apply { minValue = 0; maxValue = 23; value = current.get(Calendar.HOUR_OF_DAY) }
        pickers[4]?.apply { minValue = 0; maxValue = 59; value = current.get(Calendar.MINUTE) }
        pickers[5]?.apply { minValue = 0; maxValue = 59; value = current.get(Calendar.SECOND) }
    }

    override fun returnData() {
        // Milliseconds survive here; the library rebuilds the Date from a yyyy-MM-dd HH:mm:ss
        // string, so they are 0.
        listener.onTimeSelect(current.time, null)
    }
}
