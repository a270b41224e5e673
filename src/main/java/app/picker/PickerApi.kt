/*
 * Declares the picker operations PickUtils implements, where each shows a picker and reports the
 * choice through a callback instead of returning it.
 */
package app.picker

import android.content.Context
import cn.garvovia.hms.galtatix.api.model.info.LocalAddressInfo
import java.util.Date

/**
 * Multi-type picker facade: single/multi-options, date/time, address, and cascade mode.
 */
interface PickerApi {
    fun showOptionsPicker(
        context: Context,
        title: String,
        options1List: List<String>,
        options2List: List<List<String>>,
        options3List: List<List<List<String>>>,
        block: (Int, Int, Int) -> Unit
    )

    /**
     * ignoreYear and isDialog default to false, so callers may pass only context, title and block.
     */
    fun showDataPicker(
        context: Context,
        title: String,
        ignoreYear: Boolean = false,
        isDialog: Boolean = false,
        block: (Date) -> Unit
    )

    fun showAddressPicker(block: (LocalAddressInfo?, LocalAddressInfo?, LocalAddressInfo?) -> Unit)

    fun showCascadeAddressPicker(block: (LocalAddressInfo?, LocalAddressInfo?, LocalAddressInfo?) -> Unit)

    fun showDatePicker(context: Context, title: String, block: (Date) -> Unit)
}
