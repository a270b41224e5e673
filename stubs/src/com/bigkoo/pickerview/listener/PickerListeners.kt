// Stand-in for the Android-PickerView (com.contrarywind:Android-PickerView) listener interfaces
// that app/picker/PickUtils uses (the library is not served).
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}

fun interface CustomListener {
    fun customLayout(v: View)
}
