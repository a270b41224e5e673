/*
 * Wires click listeners once per picture holder when it is created, not on each bind: the whole
 * cell gets DebouncedClickListener and the delete icon gets PictureDeleteClickListener. Both take
 * the same tag key. The delete listener also receives the inner list and the parent holder so it
 * can refresh the parent row.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/**
 * 图片ViewHolder创建
 */
internal class PictureViewHolderCreateAction(
    private val bind: ClockBind,
    private val recyclerView: RecyclerView,
    private val parentHolder: BindingAdapter.BindingViewHolder,
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        val item = holder.itemView
        val key = cn.welvebex.hms.ui.R.id.key_single_click
        item.setOnClickListener(DebouncedClickListener(key, item, holder, bind))
        // The delete icon id comes from this module's R class, while the key id comes from the ui
        // module's.
        val deleteClickView = holder.findView<View>(cn.garvovia.hms.galtatix.promotion.R.id.u_iv_del)
        val listener = PictureDeleteClickListener(key, deleteClickView, holder, recyclerView, parentHolder)
        deleteClickView.setOnClickListener(listener)
    }
}
