/*
 * Context extension that opens the MainRoutes.MAIN_ACTIVITY path through RouteJumper.
 */
package route

import android.content.Context
import navigation.RouteJumper

fun Context.navigateToMain() {
    RouteJumper.navigate(this, MainRoutes.MAIN_ACTIVITY)
}
