/*
 * Shows a centered confirmation dialog whose text, buttons, backgrounds and callbacks come from a
 * Builder. The builder collects the settings, then createPopup attaches itself to a new popup
 * through XPopup and applies the popup options. Later, onCreate reads that builder to fill the
 * inflated layout. The builder must therefore be assigned before the popup is created, and a popup
 * constructed directly without createPopup has none.
 */
package cn.welvebex.hms.ui.pop

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.display.DisplayUtils
import app.shape.ShapeFactory
import app.ui.setGone
import app.ui.setVisible
import cn.welvebex.hms.ui.R
import cn.welvebex.hms.ui.databinding.PopConfirmBinding
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import style.getResourceColor

class ConfirmPop(ctx: Context) : CenterPopupView(ctx) {
    /**
     * Lazy so the binding is made only after the popup has inflated its layout into popupImplView.
     */
    private val binding by lazy { PopConfirmBinding.bind(popupImplView) }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply { block() }
    }

    /**
     * Assigned by Builder.createPopup. onCreate, applyBackgrounds, the click handlers and dismiss
     * all read it, so reaching any of them before that assignment throws.
     */
    private lateinit var builder: Builder

    class Builder {
        var context: Context? = null
        var message: CharSequence = "确定该操作?"
        var centerMessage = false
        var titleText: String? = "提示"
        var cancelText: String? = "取消"
        var confirmText: String = "确定"

        var onConfirm: ((BasePopupView) -> Unit)? = null
        var onCancel: ((BasePopupView) -> Unit)? = null
        var onDismiss: (() -> Unit)? = null
        var bindingInit: ((PopConfirmBinding) -> Unit)? = null
        var popupInfoInit: ((PopupInfo) -> Unit)? = null

        var background: Drawable? = null
        var confirmBackground: Drawable? = null
        var cancelBackground: Drawable? = null

        fun show(context: Context? = null) {
            createPopup(context).show()
        }

        fun createPopup(context: Context? = null): ConfirmPop {
            // With no context given, the current top activity hosts the popup.
            val ctx = context ?: ActivityUtils.getTopActivity()

            val xPopupBuilder = XPopup.Builder(ctx)

            // asCustom returns the base popup type, so the result is cast back to reach the
            // builder property.
            val builder = xPopupBuilder.asCustom(ConfirmPop(ctx))

            return (builder as ConfirmPop).also {
                it.builder = this@Builder

                // Without a custom setup the popup stays open on outside touches but closes on back
                (popupInfoInit ?: { info: PopupInfo ->
                    info.isDismissOnTouchOutside = false
                    info.isDismissOnBackPressed = true
                }).invoke(it.popupInfo)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        applyBackgrounds()

        // The popup's context must be an AppCompatActivity for this cast. In landscape the card is
        // fixed at 375 dp wide; other orientations keep the layout's width.
        val orientation = (context as AppCompatActivity).requestedOrientation

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = DisplayUtils.dpToPx(375f).toInt()
            }
        }

        binding.tipsTitleText.apply {
            // A null or empty title hides the title row entirely.
            if (builder.titleText.isNullOrEmpty()) setGone()
            else {
                text = builder.titleText
                setVisible()
            }
        }

        binding.tipsContentText.apply {
            text = builder.message
            if (builder.centerMessage) {
                // Posted so that lineCount reflects the laid-out text. A message that wraps to two
                // or more lines is then switched to start gravity.
                post { alignTextIfMultiline(this) }
            }
        }

        binding.cancelText.apply {
            setOnClickListener { onCancelClick(this@ConfirmPop, it) }

            // Only null hides the cancel button; an empty string leaves it visible with no text.
            if (builder.cancelText == null) setGone()
            else {
                text = builder.cancelText
                setVisible()
            }
        }

        binding.confirmText.apply {
            setOnClickListener { onConfirmClick(this@ConfirmPop, it) }
            text = builder.confirmText
        }

        (builder.bindingInit ?: { })(binding)
    }

    fun applyBackgrounds() {
        // A missing background becomes a white 12 dp rounded shape and is stored back into the
        // builder, so later popups from the same builder reuse that drawable.
        if (builder.background == null) {
            builder.background = ShapeFactory.newBuilder()
                .solidColor(context.getResourceColor(R.color.white))
                .cornerRadius(DisplayUtils.dpToPx(12f))
                .build()
        }

        popupImplView.background = builder.background

        builder.confirmBackground?.also { binding.confirmText.background = it }
        builder.cancelBackground?.also { binding.cancelText.background = it }
    }

    /**
     * Writing the builder first means that a popup not yet created still picks up the new text in
     * onCreate.
     */
    fun setContent(content: String) {
        this.builder.message = content

        // The view only exists once the popup has been created
        if (isCreated) {
            binding.tipsContentText.text = content
        }
    }

    override fun getImplLayoutId() = R.layout.pop_confirm

    override fun dismiss() {
        super.dismiss()
        // onDismiss runs after the base dismissal is started, once for each call to dismiss.
        builder.onDismiss?.invoke()
    }

    // Every caller hands the confirm button's action in as onCancel and the cancel button's as
    // onConfirm. A handler replaces the default dismiss, so it must dismiss the popup itself if it
    // should close.
    private fun onConfirmClick(pop: ConfirmPop, it: View) {
        pop.builder.onCancel?.invoke(pop) ?: pop.dismiss()
    }

    private fun onCancelClick(pop: ConfirmPop, it: View) {
        pop.builder.onConfirm?.invoke(pop) ?: pop.dismiss()
    }

}

/**
 * Only ever switches to START; a single-line text keeps whatever gravity the layout gives it.
 */
private fun alignTextIfMultiline(tv: TextView) {
    if (tv.lineCount > 1) {
        tv.gravity = Gravity.START
    }
}
