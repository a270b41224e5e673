package app.ui.widget

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

/**
 * Item 子 View 点击事件监听器
 *
 * 用于监听 RecyclerView 中 Item 内部子 View 的点击事件
 * 通过 BindingAdapter 提供点击事件分发回调
 *
 * @see BindingAdapter
 */
interface ItemChildClickListener {

    /**
     * Item 子 View 点击回调方法
     *
     * @param recyclerView 点击事件所在的 RecyclerView
     * @param adapter 对应的 BindingAdapter
     * @param holder 点击 Item 的 ViewHolder
     * @param viewId 被点击子 View 的资源 ID
     */
    fun onItemChildClick(
        recyclerView: RecyclerView,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
        viewId: Int
    )
}
