/*
 * Stores the Application, registers its application context with ApplicationRegistry and
 * initializes ActivityManager; AppContextHolder.init calls it with the debug flag.
 */
package app.core

import android.app.Application
import app.activity.ActivityManager
import app.base.ApplicationRegistry

@Deprecated(message = "里面的东西都过时了")
object LegacyAppInitializer {
    lateinit var application: Application
    fun init(
        context: Application,
        isOpenLo: Boolean
    ) {
        application = context
        ApplicationRegistry
            .register(context.applicationContext as Application)
        ActivityManager.init(context)
    }
}
