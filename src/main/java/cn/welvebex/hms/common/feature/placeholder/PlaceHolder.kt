/*
 * Wraps a single LoadingPop that is created on first use, so callers can show a loading popup and
 * dismiss it after a delay. Each call checks isShow first, so a show while visible, or a dismiss
 * while hidden, does nothing.
 */
package cn.welvebex.hms.common.feature.placeholder

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cn.welvebex.hms.ui.pop.LoadingPop

class PlaceHolder(context: Context) : DefaultLifecycleObserver {
    /**
     * lazy runs the provider only once, so every later access returns the same popup instance.
     */
    private val loadingPopLazy by lazy(LoadingPopProvider(context))


    private val loadingPop: LoadingPop
        get() = loadingPopLazy

    fun dismissDelayed(delay: Long = 100L) {
        if (loadingPop.isShow)
            loadingPop.delayDismiss(delay)


    }

    fun showLoading(delay: Long = 5000L) {
        if (!loadingPop.isShow) {
            // The delay is stored only when the popup is not already showing, so a second call
            // with another delay is ignored.
            loadingPop.waitDismissLong = delay
            loadingPop.show()
        }

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
