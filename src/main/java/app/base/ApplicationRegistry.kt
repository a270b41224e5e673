/*
 * Holds the Application passed to register; reading it earlier throws.
 */
package app.base

import android.app.Application

/**
 * 保存应用的Application
 */
object ApplicationRegistry {
    lateinit var application: Application

    fun register(application: Application) {
        this.application = application
    }
}
