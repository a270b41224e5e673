/*
 * Asks for a non-empty line of text in a centered popup and hands it to a callback. show builds
 * the popup, stores the callback and displays it through XPopup. onCreate then wires the buttons,
 * and confirm closes the popup and calls back only when the field has text.
 */
package cn.welvebex.hms.ui.pop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.core.graphics.toColorInt
import app.display.DisplayUtils
import app.shape.ShapeFactory
import app.ui.setSingleClickWithTag
import app.widget.setMaxLength
import cn.welvebex.hms.ui.R
import cn.welvebex.hms.ui.databinding.PopInputBinding
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class InputEditPop(context: Context) : CenterPopupView(context) {
    private val binding by lazy { PopInputBinding.bind(popupImplView) }

    companion object {
        fun show(context: Context, block: (String) -> Unit) {
            InputEditPop(context)
                .also { it.confirmCallback = block }
                .also { XPopup.Builder(context).asCustom(it).show() }
        }
    }

    /**
     * Set by show before the popup is displayed; while null, confirm only dismisses.
     */
    private var confirmCallback: ((String) -> Unit)? = null
    /**
     * Applied to the input in onCreate, so a different limit must be set before the popup is
     * created.
     */
    private var maxLength = 50

    override fun getImplLayoutId() = R.layout.pop_input

    override fun onCreate() {
        super.onCreate()

        binding.root.apply {
            ShapeFactory.instance
                .builderFor(this)
                .cornerRadius(Dp.toPx(16f))
                .solidColor(Color.WHITE)
                .build()
        }

        binding.usrPopTvCancel.setSingleClickWithTag {
            dismiss()
        }

        binding.usrPopTvConfirm.setSingleClickWithTag {
            val content = binding.usrEdInput.text.toString()

            // Empty input leaves the popup open and shows a centered toast with a translucent dark
            // background.
            if (content.isEmpty()) {
                ToastUtils.make()
                    .setGravity(Gravity.CENTER, 0, 0)
                    .setBgColor("#aa000000".toColorInt())
                    .setTextColor("#ffffff".toColorInt())
                    .show("请输入取消原因")
            } else {
                // The popup is dismissed before the callback receives the entered text.
                dismiss()

                confirmCallback?.invoke(content)
            }
        }

        binding.usrEdInput.setMaxLength(maxLength)
    }

}
