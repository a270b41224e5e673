/*
 * Launches a location refresh followed by a callback, and computes the straight-line distance
 * between two coordinates.
 */
package location

import android.location.Location
import kotlinx.coroutines.CoroutineScope

/** Refreshes [LocationProvider] from the location service in this scope, then runs [block] there. */
fun CoroutineScope.fetchLocation(block: suspend () -> Unit) = runInScope(this, block)

/** Distance in metres between two points given as latitude/longitude. */
fun distanceBetween(
    startLatitude: Double,
    startLongitude: Double,
    endLatitude: Double,
    endLongitude: Double
): Float {
    // A one-element array receives only the distance. Longer arrays would also receive the
    // bearings.
    val results = FloatArray(1)
    Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results)
    return results[0]
}
