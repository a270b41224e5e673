/*
 * Starts a location request when the row is clicked, routing the result through
 * AddressResultCallback to this row's item and label.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import android.widget.TextView
import com.drake.brv.BindingAdapter
import app.clock.item.LocationItem

/**
 * 位置点击操作
 */
internal class LocationClickAction(
    private val holder: BindingAdapter.BindingViewHolder,
    private val bind: ClockBind,
    private val textView: TextView
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Fetched at click time, so the callback updates the item bound now, not at creation.
        val locationItem = holder.getModel<LocationItem>()
        ClockBind.requestLocationOf(bind, AddressResultCallback(locationItem, textView, bind))
    }
}
