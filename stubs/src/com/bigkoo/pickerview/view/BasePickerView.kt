// Stand-in for Android-PickerView's picker dialog base (the library is not served): the custom
// toolbar layout sits on top of a row of NumberPicker columns, shown in a bottom (or centred) dialog.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener

abstract class BasePickerView(
    protected val context: Context,
    layoutRes: Int,
    customListener: CustomListener?,
    isDialog: Boolean
) {
    /**
     * Every picker shows in a Dialog in this stub; the library adds its view to the activity's
     * decor view unless in dialog mode.
     */
    private val dialog = Dialog(context)

    protected val wheels: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        setPadding(0, 16, 0, 16)
    }

    private val toolbar: View? =
        if (layoutRes != 0) LayoutInflater.from(context).inflate(layoutRes, wheels, false) else null

    var titleText: String = ""
        set(value) {
            field = value
            titleView?.text = value
        }

    private var titleView: TextView? = null

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        if (toolbar != null) {
            root.addView(toolbar)
            customListener?.customLayout(toolbar)
        } else {
            titleView = TextView(context).apply { gravity = Gravity.CENTER; setPadding(0, 24, 0, 24) }
            root.addView(titleView)
        }
        root.addView(wheels, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setContentView(root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(if (isDialog) Gravity.CENTER else Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Columns are platform NumberPickers here, not the library's own WheelView.
     */
    protected fun addWheel(): NumberPicker = NumberPicker(context).apply {
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        wheels.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing(): Boolean = dialog.isShowing

    /** Hands the current selection to the select listener. */
    abstract fun returnData()
}
