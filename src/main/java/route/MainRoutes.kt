/*
 * Main-group route paths, each made of MAIN_GROUP plus a page name, e.g.
 * "/mainGroup/MainActivity".
 */
package route

object MainRoutes {
    const val MAIN_GROUP = "/mainGroup"
    const val MAIN_ACTIVITY = "$MAIN_GROUP/MainActivity"
    const val APPS_FRAGMENT = "$MAIN_GROUP/AppsFragment"

}
