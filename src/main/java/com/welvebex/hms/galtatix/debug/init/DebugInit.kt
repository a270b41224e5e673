/*
 * Application subclass that sets ServerEnv to "dev" and runs the debug flavor setup, then starts
 * Emas with its dev config.
 */
package com.welvebex.hms.galtatix.debug.init

import app.emas.Emas
import app.emas.EmasConfig
import com.welvebex.hms.galtatix.StoreApplication
import env.ServerEnv
import flavor.FlavorInit

class DebugInit : StoreApplication() {

    override fun onPreInit() {
        super.onPreInit()
        // This runs only after the base pre-init returns, so the superclass step sees the
        // environment as it was before.
        ServerEnv.setEnv("dev")
        FlavorInit.initDebug()
    }

    override fun onPostInit() {
        super.onPostInit()
        // The Emas config is chosen before Emas.start(this), and both run after the base
        // post-init.
        EmasConfig.useDevConfig()
        Emas.start(this)
    }

}
