// Stand-in for ando.widget.wheelview.WheelView (io.github.javakam:widget.wheelview, not served):
// CommonPopCityPickerBinding only needs the view type; a NumberPicker gives the scrolling column.
package ando.widget.wheelview

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    /** Shows [items] as the column's entries and selects the first. */
    fun setItems(items: List<String>) {
        displayedValues = null
        minValue = 0
        maxValue = (items.size - 1).coerceAtLeast(0)
        displayedValues = if (items.isEmpty()) arrayOf("") else items.toTypedArray()
        value = 0
        wrapSelectorWheel = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
