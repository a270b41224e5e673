/*
 * Launches an activity for a result without registering a contract ahead of time. Each launch
 * registers a one-off callback under a fresh nanoTime key and unregisters it as soon as the result
 * arrives.
 */
package activityresult

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/**
 * 启动页面并接收其返回结果
 */
class ActivityResultLauncher(private val activity: FragmentActivity) {

    fun launch(intent: Intent, callback: (ActivityResult) -> Unit) {
        val key = "activity_result_" + System.nanoTime()
        // Declared before register so the callback, which is created first, can reach the launcher
        // and unregister it.
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            callback(it)
        }
        launcher.launch(intent)
    }
}

fun FragmentActivity.getActivityResultLauncher(): ActivityResultLauncher? = ActivityResultLauncher(this)
