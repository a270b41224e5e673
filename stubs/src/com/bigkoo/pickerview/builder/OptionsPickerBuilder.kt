// Stand-in for Android-PickerView's OptionsPickerBuilder (the library is not served).
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    private var layoutRes = 0
    private var customListener: CustomListener? = null

    fun setLayoutRes(res: Int, listener: CustomListener): OptionsPickerBuilder {
        layoutRes = res
        customListener = listener
        return this
    }

    /**
     * Always a bottom sheet in this stub; the library's isDialog(true) centres it.
     */
    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(context, layoutRes, customListener, listener)
}
