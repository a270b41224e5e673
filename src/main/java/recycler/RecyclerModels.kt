/*
 * Thin wrappers over BRV: three setters for the model list that behave the same, and
 * RecyclerSetup, which forwards layout and adapter setup.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

/** Shows [models] in this RecyclerView's BindingAdapter, replacing the ones it showed. */
fun RecyclerView.setModels(models: List<Any?>?) {
    // Setting models goes through the BindingAdapter, so setup must have run on this RecyclerView
    // first.
    this.models = models
}

/** Same as [setModels]: the list shown from now on. */
fun RecyclerView.submitModels(models: List<Any?>?) {
    this.models = models
}

/** Layout-manager and adapter set-up of a nested list, in two steps. */
object RecyclerSetup {
    /**
     * Returns the same RecyclerView, so setup can be applied to the result. setup returns the new
     * BindingAdapter.
     */
    fun grid(recyclerView: RecyclerView, spanCount: Int): RecyclerView = recyclerView.grid(spanCount)

    fun linear(recyclerView: RecyclerView, orientation: Int = RecyclerView.VERTICAL): RecyclerView =
        recyclerView.linear(orientation)

    fun setup(recyclerView: RecyclerView, init: (BindingAdapter, RecyclerView) -> Unit): BindingAdapter =
        recyclerView.setup(init)
}

/** Same as [setModels]: the list shown from now on. */
fun RecyclerView.updateModels(models: List<Any?>?) {
    this.models = models
}
