/*
 * Maps string aliases to activity classes in one process-wide map. Registering an alias again
 * replaces its class, and looking up an unregistered alias returns null.
 */
package app.config2

import android.app.Activity
import android.util.ArrayMap

object ActivityRouter {

    private val activityMap = ArrayMap<String, Class<Activity>>()

    fun getActivityClass(activityAlias: String): Class<Activity>? {
        return activityMap[activityAlias]
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> registerActivity(activityAlias: String, activityClass: Class<T>) {
        activityMap[activityAlias] = activityClass as Class<Activity>
    }
}
