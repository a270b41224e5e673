/*
 * Shows a centered popup where the user types one advantage entry, then passes the text back to
 * the caller. show() creates the popup, stores the callback and optional starting text, and hands
 * it to XPopup. onCreate() styles the view, wires cancel and confirm, keeps a live character
 * counter, and fills in the starting text. The view binding is created lazily from popupImplView
 * on first use, which happens inside onCreate().
 */
package cn.garvovia.hms.galtatix.usr.feature.advantage

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.UsrPopEditAdvantageBinding

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import app.display.DisplayUtils
import app.shape.ShapeFactory

import app.ui.moveCursorToEnd
import app.ui.setSingleClickWithTag
import widget.applyMainColor

internal class InputEditPop(context: Context) : CenterPopupView(context) {

    private var callback: ((String) -> Unit)? = null

    private var initialText: String? = null

    companion object {
        /**
         * Callback and initial text are set before the popup is built, because onCreate() reads both when
         * it sets up the view.
         */
        fun show(context: Context, text: String? = null, block: (String) -> Unit) {
            InputEditPop(context).also { p ->
                p.callback = block
                p.initialText = text
            }.let { pop ->
                XPopup.Builder(context).asCustom(pop).show()
            }
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.usr_pop_edit_advantage
    }

    override fun onCreate() {
        super.onCreate()
        // The background is drawn in code as white with 16dp rounded corners, converted to pixels.
        ShapeFactory.builderFor(binding.root)
            .cornerRadius(DisplayUtils.dpToPx(16f))
            .solidColor(Color.WHITE)
            .build()

        binding.usrPopTvCancel.setSingleClickWithTag {
            dismiss()
        }

        binding.usrEdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Update the character counter
            override fun afterTextChanged(p0: Editable?) {
                val len = p0?.toString()?.length ?: 0
                // This only displays the count. For example, five typed characters show 5/12.
                binding.usrPopTvCount.text = "$len/12"
            }
        })

        binding.usrEdInput.applyMainColor()
        // This runs after the TextWatcher is attached, so setting the starting text also updates
        // the counter. With no starting text, the field and counter are left as the layout defines
        // them.
        initialText?.let {
            binding.usrEdInput.setText(it)
            binding.usrEdInput.moveCursorToEnd()
        }
        binding.usrPopTvConfirm.setSingleClickWithTag {
            // Text is read before dismiss() runs, so the value handed to the callback is taken first.
            val value = binding.usrEdInput.text.toString()
            dismiss()
            // The callback is optional. If none was set, confirm only closes the popup.
            callback?.invoke(value)
        }
    }

    private val binding: UsrPopEditAdvantageBinding by lazy { UsrPopEditAdvantageBinding.bind(popupImplView) }
}
