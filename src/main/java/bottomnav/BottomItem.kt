package bottomnav

import android.view.View

/**
 * The view's tag points back to this item, so code that holds only the View can recover the
 * BottomItem.
 */
class BottomItem(val view: View) : SelectableItem {

    // set from the hosting context when it implements BottomItemListener
    var listener: BottomItemListener?

    init {
        view.tag = this

        // This is null when the context does not implement BottomItemListener, and then clicks do
        // nothing.
        listener = view.context as? BottomItemListener
        view.setOnClickListener(
            object: View.OnClickListener {
                override fun onClick(v: View) {
                    // The listener is read at click time, so replacing it after construction takes
                    // effect.
                    listener?.onItemClick(this@BottomItem)
                }
            }
        )
    }

    //change the status of the item
    override fun select() {
        // Only the selected state changes here; the visual effect depends on the view's selector
        // resources.
        view.isSelected = true
    }

    override fun deselect() {
        view.isSelected = false
    }
}
