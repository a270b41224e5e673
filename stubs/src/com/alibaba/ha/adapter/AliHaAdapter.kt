// Stand-in for the Alibaba EMAS HA SDK entry point com.alibaba.ha.adapter.AliHaAdapter (the SDK is
// not served). Holds only what app/emas/Emas.kt calls: it records the application, the chosen
// plugins, the start configuration and the user nick, and logs each step.
package com.alibaba.ha.adapter

import android.app.Application
import android.util.Log

class AliHaAdapter private constructor() {

    var application: Application? = null
        private set

    var config: AliHaConfig? = null
        private set

    val plugins: MutableSet<Plugin> = LinkedHashSet()

    var isStarted = false
        private set

    /** Debug switch the plugins read (ha/plugin/CrashSamplingPlugin turns on penalty logs with it). */
    var isDebug = false

    /**
     * Early hook with the Application, called before the user is known (the SDK's own name for it
     * is obfuscated in the caller).
     */
    fun preInit(application: Application) {
        this.application = application
        Log.i(TAG, "preInit ${application.packageName}")
    }

    fun addPlugin(plugin: Plugin) {
        plugins.add(plugin)
    }

    fun start(config: AliHaConfig) {
        this.config = config
        if (application == null) application = config.application
        isStarted = true
        Log.i(TAG, "start appId=${config.appId} env=${config.channel} user=${config.userNick} plugins=$plugins")
    }

    fun updateUserNick(userNick: String) {
        config?.userNick = userNick
        Log.i(TAG, "updateUserNick $userNick")
    }

    companion object {
        private const val TAG = "AliHaAdapter"
        private val instance = AliHaAdapter()

        @JvmStatic
        fun getInstance(): AliHaAdapter = instance
    }
}
