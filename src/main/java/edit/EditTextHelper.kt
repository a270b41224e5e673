/*
 * Replaces only the right-hand compound drawable of an input field.
 */
package edit

import android.graphics.drawable.Drawable
import android.widget.EditText

/**
 * Compound-drawable helpers for input fields.
 */
object EditTextHelper {

    /** Shows [drawable] at the end of [editText]; null removes it. */
    fun setRightDrawable(editText: EditText, drawable: Drawable?) {
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its
        // intrinsic size first.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val drawables = editText.compoundDrawables
        // Index 2 is the right slot. Left, top and bottom keep their drawables.
        editText.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3])
    }
}
