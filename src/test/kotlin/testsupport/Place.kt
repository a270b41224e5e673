// The device's position as the app reads it: Robolectric's LocationManager shadow, and street addresses through
// the geocoder shadow below (Robolectric's own keeps its addresses per instance; the app makes a new one each time).
package testsupport

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The system geocoder: the street address of a position, if the test named one. */
@Implements(Geocoder::class)
class StandInGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(streets[latitude to longitude]?.let { Address(Locale.CHINA).apply { setAddressLine(0, it) } })

    /**
     * The streets sit in the companion, so every Geocoder the app creates sees the same map,
     * whichever instance it calls.
     */
    companion object {
        // Keys are exact Double pairs, so a street stored for (31.2304, 121.4737) is found only by
        // exactly those two values.
        val streets = HashMap<Pair<Double, Double>, String>()
    }
}

object Place {

    /** The device is at [latitude], [longitude] (street [street], if known), as the location service reports it. */
    fun stand(latitude: Double, longitude: Double, street: String?) {
        // A null street stores nothing, so a street named earlier for the same point is kept.
        street?.let { StandInGeocoder.streets[latitude to longitude] = it }
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The GPS provider is switched on in the shadow before its last known location is set.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the current wall-clock time.
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        })
    }
}
