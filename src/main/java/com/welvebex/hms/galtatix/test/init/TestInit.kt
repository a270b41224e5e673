/*
 * Application subclass that sets ServerEnv to "test" and runs the test flavor setup, then starts
 * Emas with its test config.
 */
package com.welvebex.hms.galtatix.test.init

import app.emas.Emas
import app.emas.EmasConfig
import com.welvebex.hms.galtatix.StoreApplication
import env.ServerEnv
import flavor.FlavorInit

class TestInit : StoreApplication() {

    override fun onPreInit() {
        super.onPreInit()
        // This runs only after the base pre-init returns, so the superclass step sees the
        // environment as it was before.
        ServerEnv.setEnv("test")
        FlavorInit.initTest()
    }

    override fun onPostInit() {
        super.onPostInit()
        // The Emas config is chosen before Emas.start(this), and both run after the base
        // post-init.
        EmasConfig.useTestConfig()
        Emas.start(this)
    }

}
