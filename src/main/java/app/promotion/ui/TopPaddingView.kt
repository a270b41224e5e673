package app.promotion.ui

import app.extension.dpToPx
import app.statelayout.StatusLayoutManager

/**
 * Status layout whose empty view is pushed down by a fixed top padding.
 */
class TopPaddingView : StatusLayoutManager() {

    @JvmField
    val paddingTop = 85.dpToPx()

    override fun showEmpty() {
        super.showEmpty()
        // The padding is applied after super.showEmpty() so it overrides whatever padding that
        // call leaves on the empty view's root.
        viewEmptyBinding.root.setPadding(0, paddingTop, 0, 0)
    }

}
