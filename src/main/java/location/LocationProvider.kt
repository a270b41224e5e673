/*
 * Caches the newest last-known fix across enabled providers, plus a reverse-geocoded address line,
 * shared process-wide. Only refresh writes these values, and it does all its work on
 * Dispatchers.IO. runInScope chains a refresh and a caller block in one coroutine. The plain
 * functions mirror the properties.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The device's last known position and its address. [refresh] reads them from the system
 * location service (the location permission must already be granted); with no fix the address is "null".
 */
object LocationProvider {

    /**
     * Empty until the first refresh. After a fix, an empty string means geocoding returned no line
     * or failed.
     */
    var address: String = ""
        private set

    var latitude: Double = 0.0
        private set

    var longitude: Double = 0.0
        private set

    fun address(): String = address

    fun latitude(): Double = latitude

    fun longitude(): Double = longitude

    /** Reads the newest known fix of any provider and looks up its address. */
    @SuppressLint("MissingPermission")
    suspend fun refresh() = withContext(Dispatchers.IO) {
        val context = Utils.getApp()
        // With no LocationManager, refresh returns and the previous values stay.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return@withContext
        var best: Location? = null
        for (provider in manager.getProviders(true)) {
            val location = try {
                manager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            } ?: continue
            // Keeps the newest fix by timestamp: a fix at time 2000 wins over one at 1500.
            if (best == null || location.time > best.time) {
                best = location
            }
        }
        // No fix: the callers take the address "null" as a failed location.
        if (best == null) {
            address = "null"
            latitude = 0.0
            longitude = 0.0
            return@withContext
        }
        latitude = best.latitude
        longitude = best.longitude
        // Geocoder blocks on I/O, which is why refresh runs on IO. Only the first address's first
        // line is kept.
        address = try {
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()?.getAddressLine(0) ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

/** Refreshes the location in [scope], then runs [block] there with the new values. */
fun runInScope(scope: CoroutineScope, block: suspend () -> Unit) {
    // refresh switches to IO and returns, so block runs after the values are written, in the
    // scope's own context.
    scope.launch {
        LocationProvider.refresh()
        block()
    }
}
