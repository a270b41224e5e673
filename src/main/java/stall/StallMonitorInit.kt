/*
 * Watches the main thread from a daemon thread. Each round posts a task that sets a flag, sleeps
 * the 3000 ms threshold, and treats a still-unset flag as a stall. A stall logs a warning and
 * reports the main thread's stack only once. The once-only mark clears as soon as a posted task
 * runs again.
 */
package stall

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.error.ErrorLevel
import app.error.logError
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * 主线程卡顿监测：后台线程定时向主线程投递一个标记，超过阈值仍未执行即视为卡顿，
 * 带上主线程堆栈通过 ErrorReporter 上报；同一次卡顿只上报一次。
 */
object StallMonitorInit {

    private const val TAG = "StallMonitor"
    private const val STALL_THRESHOLD_MS = 3000L

    @Volatile
    private var started = false

    fun init() {
        if (started) return
        started = true
        val mainHandler = Handler(Looper.getMainLooper())
        thread(name = TAG, isDaemon = true) {
            var reported = false
            while (true) {
                // A fresh flag each round, so a task left over from an earlier round cannot mark
                // this round answered.
                val answered = AtomicBoolean(false)
                mainHandler.post { answered.set(true) }
                Thread.sleep(STALL_THRESHOLD_MS)
                if (answered.get()) {
                    reported = false
                    continue
                }
                if (!reported) {
                    reported = true
                    val stack = Looper.getMainLooper().thread.stackTrace.joinToString("\n") { "\tat $it" }
                    Log.w(TAG, "main thread stalled over ${STALL_THRESHOLD_MS}ms")
                    logError("main thread stalled over ${STALL_THRESHOLD_MS}ms\n$stack", ErrorLevel.ASYNC)
                }
            }
        }
    }
}
