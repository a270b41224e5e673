/*
 * Resets the activity's page state, then passes the provider's current address, latitude and
 * longitude to the callback.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import androidx.appcompat.app.AppCompatActivity
import location.LocationProvider
import app.extension.resetPageState

/**
 * 位置获取操作
 */
internal class LocationFetchAction(
    private val activity: AppCompatActivity,
    private val callback: Function3<String, Double, Double, Unit>
) : Function0<Unit> {

    override fun invoke() {
        activity.resetPageState()
        // Argument order matches AddressResultCallback's address, latitude, longitude parameters.
        callback.invoke(LocationProvider.address(), LocationProvider.latitude(), LocationProvider.longitude())
    }
}
