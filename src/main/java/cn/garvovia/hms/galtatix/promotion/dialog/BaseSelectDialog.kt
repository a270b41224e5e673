/*
 * Builds a bottom-sheet dialog whose content view comes from the subclass through
 * createContentView, called from init while the dialog is being constructed. After the content is
 * set, the sheet is made non-hideable so it cannot be swiped away. Subclasses therefore get their
 * view in place before any of their own methods run.
 */
package cn.garvovia.hms.galtatix.promotion.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.extension.findFragmentActivity
import cn.garvovia.hms.galtatix.common.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseSelectDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)  {
    /**
     * Applies the shared bottom-sheet style from the common module.
     */
    constructor(context: Context) : this(context, R.style.common_BottomSheetDialog)

    init {
        val contentView = createContentView().also {
            // half the screen height, only when the hosting activity is found
            context.findFragmentActivity()?.run {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowManager.defaultDisplay.height / 2)
            }
        }
        // The design_bottom_sheet container is looked up with a non-null assertion right after
        // this call, so the content must be set first.
        setContentView(contentView)
        //禁止滑动关闭
        BottomSheetBehavior.from(findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!).isHideable =false
    }
    /**
     * Runs during base-class construction, before subclass property initializers, so it should
     * only touch state it assigns itself.
     */
    abstract fun createContentView(): View
    /**
     * Final, so subclasses cannot replace the view installed in init.
     */
    final override fun setContentView(view: View) {
        super.setContentView(view)
    }
}
