/*
 * Passes the home route key and the MainActivity class to ActivityRouter.registerActivity; it
 * starts no activity itself.
 */
package app.navigation

import app.config2.ActivityRouter
import cn.garvovia.hms.galtatix.main.feature.main.MainActivity

object HomeNavigator
{
    private const val URL = "app_home_page"

    fun navigateToHome()
    {
        ActivityRouter.registerActivity(URL, MainActivity::class.java)
    }
}
