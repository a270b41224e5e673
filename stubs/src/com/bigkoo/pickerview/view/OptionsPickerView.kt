// Stand-in for Android-PickerView's OptionsPickerView (the library is not served): up to three
// linked NumberPicker columns; returnData() reports the selected indices.
package com.bigkoo.pickerview.view

import android.content.Context
import android.widget.NumberPicker
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class OptionsPickerView<T>(
    context: Context,
    layoutRes: Int,
    customListener: CustomListener?,
    private val listener: OnOptionsSelectListener
) : BasePickerView(context, layoutRes, customListener, false) {

    private var items1: List<T> = emptyList()
    private var items2: List<List<T>>? = null
    private var items3: List<List<List<T>>>? = null
    private val wheel1 = addWheel()
    private val wheel2 = addWheel()
    private val wheel3 = addWheel()

    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>?, options3Items: List<List<List<T>>>?) {
        items1 = options1Items
        items2 = options2Items
        items3 = options3Items
        fill(wheel1, items1)
        wheel1.setOnValueChangedListener { _, _, _ -> refreshSecond() }
        wheel2.setOnValueChangedListener { _, _, _ -> refreshThird() }
        refreshSecond()
    }

    fun setPicker(options1Items: List<T>) = setPicker(options1Items, null, null)

    private fun refreshSecond() {
        fill(wheel2, items2?.getOrNull(wheel1.value) ?: emptyList())
        refreshThird()
    }

    private fun refreshThird() {
        fill(wheel3, items3?.getOrNull(wheel1.value)?.getOrNull(wheel2.value) ?: emptyList())
    }

    private fun fill(wheel: NumberPicker, items: List<T>) {
        wheel.displayedValues = null
        if (items.isEmpty()) {
            wheel.visibility = android.view.View.GONE
            wheel.minValue = 0
            wheel.maxValue = 0
            return
        }
        wheel.visibility = android.view.View.VISIBLE
        wheel.minValue = 0
        wheel.maxValue = items.size - 1
        // Labels come from toString() only; the library shows getPickerViewText() for items that
        // implement IPickerViewData.
        wheel.displayedValues = items.map { it.toString() }.toTypedArray()
        wheel.value = 0
        wheel.wrapSelectorWheel = false
    }

    override fun returnData() {
        listener.onOptionsSelect(wheel1.value, wheel2.value, wheel3.value, null)
    }
}
