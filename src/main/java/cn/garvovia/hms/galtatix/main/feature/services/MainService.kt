/*
 * Bound Android service that, when a client asks, refreshes a cached area dictionary file and
 * reports acceptance of the latest agreement. Clients call the LocalBinder methods, which start
 * coroutines on the service's lifecycleScope. The ServiceLifecycleDispatcher hooks in onCreate,
 * onBind and onDestroy drive that scope, so its coroutines are cancelled when the service is
 * destroyed. A failed area fetch schedules another attempt on a main-thread handler after 5
 * seconds.
 */
package cn.garvovia.hms.galtatix.main.feature.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.model.bean.AreaReq
import app.json.toJsonString as toJsonString2
import app.file.areaDir
import app.dict.DictRepository
import app.objects.SecondSingleton
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import app.core.AppContextHolder
import java.io.File

class MainService : Service(), LifecycleOwner {

    /**
     * Its pre-super calls must run before each matching super call so lifecycle events stay in
     * step with the service callbacks.
     */
    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)
    var binder = LocalBinder()

    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle


    /**
     * runCatching turns any exception from the fetch into a failure result. The file is written
     * only when the response data is non-null, so a successful response with null data neither
     * writes nor retries.
     */
    private fun updateAreas() {
        val areaApi = DictRepository.instance

        lifecycleScope.launch {
            val msg = runCatching {
                areaApi.fetchAreaDict(AreaReq())
            }

            if (msg.getOrNull()?.data != null) {
                val areaDir = File(areaDir())
                val areaFile = File(areaDir, "area.json")

                if (!areaDir.exists()) {
                    areaDir.mkdirs()
                }

                if (!areaFile.exists()) {
                    areaFile.createNewFile()
                }

                // Writing is moved to the IO dispatcher. The sink overwrites area.json with
                // china_region as JSON, and use closes it even if writing throws.
                withContext(Dispatchers.IO) {
                    areaFile.sink().buffer().use {
                        it.writeUtf8(msg.getOrNull()?.data!!.china_region.toJsonString2())
                    }
                }
            }


            // Retry the area request after a delay when it failed
            if (msg.isFailure) {
                // Clearing pending posts first keeps at most one retry queued, so repeated
                // failures do not stack timers.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    binder.requestAreaUpdate()
                }, 5000L)
            }
        }

    }

    private val handler = Handler(Looper.getMainLooper())
    private fun updateProtocolVersion() {
        // The flag is reset as soon as the request is launched, whatever the request's later
        // outcome.
        if (AppContextHolder.isProtocolUpdateNeeded()) {
            val protocolApi = SecondSingleton.instance

            lifecycleScope.launch {
                val result = runCatching { protocolApi.agreeLatestAgreement() }


                if (result.isSuccess) {
                    LogUtils.d("push success")
                }

                result.exceptionOrNull()?.printStackTrace()
            }

            AppContextHolder.setProtocolUpdateNeeded(false)
        }
    }

    @CallSuper
    override fun onBind(intent: Intent): IBinder {
        lifecycleDispatcher.onServicePreSuperOnBind()
        LogUtils.d("MainService onBind")
        // Every bind receives the same binder instance.
        return binder
    }

    @CallSuper
    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        LogUtils.d("MainService onCreate")
        super.onCreate()
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        LogUtils.d("MainService onDestroy")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("MainService onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.d("MainService onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Methods return at once because the work they start runs asynchronously.
     */
    inner class LocalBinder : Binder() {
        fun requestProtocolUpdate(from: String) {
            updateProtocolVersion()
        }

        fun requestAreaUpdate() {
            updateAreas()
        }
    }
}
