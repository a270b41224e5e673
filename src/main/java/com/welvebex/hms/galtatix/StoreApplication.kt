/*
 * Runs app start-up only in the main process. onCreate calls the onPreInit hook, then library
 * setup, then the startup task, then the onPostInit hook, in that order. The startup task blocks
 * until its launched registrations finish. It then either runs service setup at once or stores it
 * as a Runnable on AppContextHolder's protocol info.
 */
package com.welvebex.hms.galtatix

import android.app.Application
import app.core.AppContextHolder
import bootstrap.BootstrapInit
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import config.AppConfig
import core.ThirdPartyInit
import crashreport.CrashReportInit
import app.extension.isMainProcess
import app.network4.AppErrorInterceptor
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import library.LibraryInit
import app.message.MessageCountHolder
import app.network.NetworkFacade
import app.promotion.card2.PromotionCardRegistry
import app.routes.AccountRoutes
import app.routes.PersonalRoutes
import service.ServiceStarter
import storage.StorageInit
import net.lorrivex.NetEventListener
import app.wechat.WechatLoginFacade

open class StoreApplication : Application() {

    /**
     * Subclass hook that runs before any library setup; empty by default.
     */
    open fun onPreInit() {}

    open fun onPostInit() {}

    fun initLibraries() {
        NetworkFacade.init { }
        Utils.init(this)
        MMKV.initialize(this)
        ThirdPartyInit.init(this)
        PromotionCardRegistry.registerAll()
        BootstrapInit.setup(this)
    }

    fun initServices() {
        WechatLoginFacade.init(this, AppConfig.wechatAppId)
        StorageInit.register(this)
        CrashReportInit.initCrashReport(this, AppConfig.crashAppId)
    }

    fun initTask() {
        runBlocking {
            // A second NetworkFacade init, this time adding the error interceptor and event
            // listener factory.
            NetworkFacade.init {
                addModuleInterceptors { listOf(AppErrorInterceptor()) }
                setEventListenerFactory { NetEventListener.factory }
            }
            LibraryInit.start(this@StoreApplication)
            AppContextHolder.init(this@StoreApplication)
            // Runs as a child of runBlocking, so initTask returns only after these registrations,
            // and initServices when agreed, have completed.
            launch {
                ServiceStarter.start()
                PersonalRoutes.registerRoutes()
                MessageCountHolder.registerListeners()
                AccountRoutes.registerRoutes()
            }
            // 已同意协议则直接初始化服务，否则待同意后再执行
            if (AppContextHolder.protocolInfo.agreeProtocol) {
                launch {
                    initServices()
                }
            } else {
                // Stored, not run; its own runBlocking makes service setup synchronous on whatever
                // thread later invokes it.
                AppContextHolder.protocolInfo.pendingRunnable = Runnable {
                    runBlocking {
                        initServices()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Secondary processes skip every step, including both hooks.
        if (!isMainProcess()) {
            return
        }

        LogUtils.d("开始初始化")

        onPreInit()

        initLibraries()

        initTask()

        onPostInit()
    }
}
