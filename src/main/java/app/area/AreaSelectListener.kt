/*
 * Callback contract for a province, city and county picker: onAreaClick reports a selection with
 * the clicked view, and onAreaChanged reports a change without one.
 */
package app.area

import android.view.View
import cn.garvovia.hms.galtatix.api.model.info.LocalAddressInfo

interface AreaSelectListener {
    fun onAreaClick(
        province: LocalAddressInfo?,
        city: LocalAddressInfo?,
        county: LocalAddressInfo?,
        v: View?
    )

    fun onAreaChanged(
        province: LocalAddressInfo?,
        city: LocalAddressInfo?,
        county: LocalAddressInfo?
    )
}
