/*
 * Adds one item decoration that gives every item the same dp-based offsets on each side.
 */
package cn.welvebex.hms.ui.recyclerview.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 为每个条目加上间距（单位 dp）
 */
fun RecyclerView.applySpacing(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // Uses the system display density, read once when the decoration is added. For example, left =
    // 8 at density 2.75 gives (8 * 2.75).toInt() = 22 px.
    val density = Resources.getSystem().displayMetrics.density
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Offsets ignore position, so neighbouring items are separated by bottom plus top.
            // Each call adds another decoration, and their offsets add up.
            outRect.set(
                (left * density).toInt(),
                (top * density).toInt(),
                (right * density).toInt(),
                (bottom * density).toInt()
            )
        }
    })
}
