/*
 * Shows short toasts with the held application context from any thread; every alias and extension
 * goes through show.
 */
package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.AppContextHolder

/**
 * 全局Toast提示，使用Application上下文
 */
object ToastUtil {

    fun show(msg: CharSequence?) {
        // Callers on network threads (request errors, the 401 interceptor) are shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters show on the main looper, where the check passes and the toast is made.
            Handler(Looper.getMainLooper()).post { show(msg) }
            return
        }
        Toast.makeText(AppContextHolder.application, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(msg: String?) = show(msg)

    fun showError(msg: String?) = show(msg)

    fun error(msg: String) = show(msg)

    fun e(msg: String?) = show(msg)
}

fun CharSequence?.toast() = ToastUtil.show(this)

fun Fragment.showToast(msg: String?) = ToastUtil.show(msg)
