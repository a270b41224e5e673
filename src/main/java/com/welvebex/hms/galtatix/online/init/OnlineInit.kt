/*
 * Application subclass that sets ServerEnv to "online" and runs the online flavor setup, then
 * starts Emas with useGaltatixConfig.
 */
package com.welvebex.hms.galtatix.online.init

import app.emas.Emas
import app.emas.EmasConfig
import com.welvebex.hms.galtatix.StoreApplication
import env.ServerEnv
import flavor.FlavorInit

class OnlineInit : StoreApplication() {

    override fun onPreInit() {
        super.onPreInit()
        // This runs only after the base pre-init returns, so the superclass step sees the
        // environment as it was before.
        ServerEnv.setEnv("online")
        FlavorInit.initOnline()
    }

    override fun onPostInit() {
        super.onPostInit()
        // The Emas config is chosen before Emas.start(this), and both run after the base
        // post-init.
        EmasConfig.useGaltatixConfig()
        Emas.start(this)
    }

}
