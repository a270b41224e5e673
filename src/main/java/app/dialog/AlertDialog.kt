/*
 * Builds a dialog through chained calls: builder() inflates the layout and creates the Dialog, the
 * setters fill in the title, message and buttons, and show() displays it. Every other member uses
 * the lateinit binding or dialog, so builder() must be called first, or they throw
 * UninitializedPropertyAccessException.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import cn.garvovia.hms.galtatix.common.databinding.ViewAlertdialogBinding

/**
 * 提示对话框：标题、内容、确定和取消按钮，点击按钮后关闭
 */
class AlertDialog(private val context: Context) {

    private lateinit var dialog: Dialog
    private lateinit var binding: ViewAlertdialogBinding

    val negBtn: TextView get() = binding.negativeButton

    /**
     * Each call creates a new Dialog and binding, dropping any built earlier.
     */
    fun builder(): AlertDialog {
        binding = ViewAlertdialogBinding.inflate(android.view.LayoutInflater.from(context))
        dialog = Dialog(context)
        dialog.setContentView(binding.root)
        return this
    }

    fun setTitle(title: String): AlertDialog {
        binding.titleText.text = title
        return this
    }

    fun setContent(content: String): AlertDialog {
        binding.messageText.text = content
        return this
    }

    fun setCancelable(cancelable: Boolean): AlertDialog {
        dialog.setCancelable(cancelable)
        return this
    }

    fun setPositiveButton(name: String, click: View.OnClickListener): AlertDialog {
        binding.positiveButton.text = name
        // Runs the caller's listener first, then dismisses; the negative button behaves the same
        // way.
        binding.positiveButton.setOnClickListener {
            click.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun setNegativeButton(name: String, click: View.OnClickListener): AlertDialog {
        binding.negativeButton.text = name
        binding.negativeButton.setOnClickListener {
            click.onClick(it)
            dialog.dismiss()
        }
        return this
    }

    fun show() {
        dialog.show()
    }
}
