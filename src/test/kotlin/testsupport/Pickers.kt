// The pickers the app's screens open, played as a user plays them: the date wheel dialog and the gallery.
package testsupport

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import cn.garvovia.hms.galtatix.user.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import standin.Screens
import java.io.File

object Pickers {

    /** Picks a date in the date picker the app shows: [yearsBack] years before the one offered. */
    fun pickDate(yearsBack: Int = 0) {
        // Waits for a dialog that has the submit button, so an unrelated dialog is not taken for
        // the picker.
        Screens.waitUntil { Screens.dialog()?.findViewById<View>(R.id.tv_submit) != null }
        val dialog = Screens.dialog()!!
        // The first NumberPicker found depth first is taken as the year wheel.
        val year = wheels(dialog.window!!.decorView).first()
        // A user scrolls the wheel; NumberPicker reports only such changes (not setValue) to its listener.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(year, year.value - yearsBack, true)
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
    }

    /**
     * Opens the gallery through [open] (the screen's own controls), agrees to the app's one-time question if it
     * asks, and hands [file] back the way PictureSelector does: through its result listener.
     */
    fun pickMedia(screen: Activity, file: File, mimeType: String = "image/jpeg", open: () -> Unit) {
        // PictureSelector makes a new config for each start: read the current one each time.
        fun config() = SelectorProviders.getInstance().selectorConfig
        // Cleared first, so the wait below sees the listener the new start installs and not one
        // left from an earlier pick.
        config().onResultCallListener = null
        open()
        fun agree() = screen.window.decorView.findViewById<View>(R.id.pop_confirm)
        // Either the app's question popup appears, or the gallery opens at once and installs its
        // listener.
        Screens.waitUntil { agree() != null || config().onResultCallListener != null }
        // Tapped only when the popup is there.
        agree()?.performClick()
        Screens.waitUntil { config().onResultCallListener != null }
        // Hands back one LocalMedia whose path and real path are both the file's absolute path,
        // with the given mime type.
        config().onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = file.absolutePath; realPath = path; this.mimeType = mimeType }))
    }

    /**
     * Collects the NumberPickers depth first, in child order, so the order of the result follows
     * the layout.
     */
    private fun wheels(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { wheels(view.getChildAt(it)) }
        else -> emptyList()
    }
}
