/*
 * Shows a small centered loading popup that closes itself after a timeout. create attaches it to
 * XPopup and allows back presses and outside touches to close it only when cancelable is set. show
 * schedules the timed dismissal on the main looper, and the overridden dismiss clears that pending
 * timer before closing.
 */
package cn.welvebex.hms.ui.pop

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.shape.ShapeFactory
import cn.welvebex.hms.ui.R
import cn.welvebex.hms.ui.databinding.PopLoadingBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingPop(context: Context) : CenterPopupView(context) {
    private val binding by lazy { PopLoadingBinding.bind(popupImplView) }

    companion object {
        fun create(context: Context, cancelable: Boolean = false): LoadingPop {
            return LoadingPop(context)
                .also { XPopup.Builder(context).dismissOnBackPressed(cancelable).dismissOnTouchOutside(cancelable).asCustom(it) }
        }
    }

    private val postHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun onDismiss() = dismiss()

    override fun show(): BasePopupView {
        // A wait time of 0 keeps the popup open until dismissed explicitly
        if (waitDismissLong != 0L) {
            // waitDismissLong is read here, so it has to be set before show. With the default, the
            // popup closes 5000 ms after being shown.
            postHandler.postDelayed(::onDismiss, waitDismissLong)
        }

        return super.show()
    }

    override fun onCreate() {
        super.onCreate()

        binding.root.apply {
            ShapeFactory
                .builderFor(this)
                .cornerRadius(dpToPx(12f))
                .solidColor(Color.WHITE)
                .build()
        }
    }

    override fun getImplLayoutId() = R.layout.pop_loading

    var waitDismissLong = 5_000L

    fun dismisss(delay: Long = 200L) {
        // Nothing happens when the context is not a LifecycleOwner. Otherwise the close waits
        // delay ms (200 by default) and is dropped if that lifecycle scope ends first.
        val lifecycleOwner = context as? LifecycleOwner

        lifecycleOwner?.lifecycleScope?.launch {
            delay(delay)
            dismiss()
        }
    }

    override fun dismiss() {
        // Clearing every queued callback stops a pending timed dismissal from firing after this
        // close.
        postHandler.removeCallbacksAndMessages(null)

        super.dismiss()
    }

    /**
     * Uses the system display metrics, not those of the popup's context.
     */
    fun dpToPx(dpValue: Float): Float {
        return TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().displayMetrics
            )
    }

}
