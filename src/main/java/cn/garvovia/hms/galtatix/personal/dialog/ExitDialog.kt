/*
 * Shows a bottom sheet with two choices: the exit choice calls the caller's onExit callback and
 * then closes the sheet, while cancel only closes it.
 */
package cn.garvovia.hms.galtatix.personal.dialog

import android.content.Context
import android.view.View
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalDialogExitBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExitDialog(context: Context, val onExit: () -> Unit) :
    BottomSheetDialog(context, R.style.common_bottom_sheet_dialog) {
    private val binding by lazy { PersonalDialogExitBinding.inflate(layoutInflater) }

    init {
        // Reading binding here forces the lazy inflation, so the views exist before the click
        // listeners are attached.
        setContentView(binding.root)
        binding.exitText.setOnClickListener(::onConfirmClick)
        binding.cancelText.setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(v: View) {
        onExit()
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }
}
