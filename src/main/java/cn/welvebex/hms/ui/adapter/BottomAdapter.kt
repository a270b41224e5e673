/*
 * Drives a bottom navigation bar with one BottomNavView per SelectableItem. Selection is kept in
 * the items and cached in selectedIndex. A click clears the previous item, marks the tapped one,
 * rebinds both and then passes the view and position to itemClickListener. Binding also shows
 * messageNum on the tab named 消息 and zero on every other tab.
 */
package cn.welvebex.hms.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.setSingleClickWithTag
import cn.welvebex.hms.ui.R
import cn.welvebex.hms.ui.feature.bottom.BottomNavView
import cn.garvovia.hms.galtatix.message.api.view.MessageNumView
import nav.SelectableItem

/**
 * 底部导航适配器
 */
class BottomAdapter(
    val items: List<SelectableItem>
) : RecyclerView.Adapter<BottomVH>() {
    /**
     * -1 means the selection is not known yet; findSelectedIndex then fills it from the items.
     */
    private var selectedIndex:Int = -1
    var itemClickListener: ((View, Int) -> Unit)? = null
    /**
     * Only read during binding, so a new value shows once the message tab is rebound.
     */
    var messageNum:Int=0

    private fun findSelectedIndex(): Int {
        if (selectedIndex == -1) {
            // If several items report selected, the last one wins.
            items.forEachIndexed { i, it ->
                if (it.isSelected()) selectedIndex = i
            }
        }
        return selectedIndex
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BottomVH, position: Int) {
        holder.bottomView.item = items[position]

        // 显示或隐藏消息数量的布局
        if(items[position].name()=="消息"){
            holder.itemView.findViewById<MessageNumView>(R.id.nav_tab_count)?.setMessageNum(messageNum)
        }
        else{
            holder.itemView.findViewById<MessageNumView>(R.id.nav_tab_count)?.setMessageNum(0)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomVH {
        val textView = BottomNavView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        //拦截点击事件搞出去
        return BottomVH(textView).apply {
            itemView.setSingleClickWithTag {

                val bindingAdapterPos = bindingAdapterPosition
                bottomView.setSelected(true)
                // Example: tab 0 is selected and tab 2 is tapped. Item 0 is cleared and rebound,
                // item 2 is set and rebound, and selectedIndex becomes 2.
                if (findSelectedIndex() != -1) {
                    items[findSelectedIndex()].setSelected((false))
                    notifyItemChanged(findSelectedIndex())
                }
                items[bindingAdapterPos].setSelected(true)
                notifyItemChanged(bindingAdapterPos)
                selectedIndex = bindingAdapterPos

                itemClickListener?.invoke(it, bindingAdapterPos)
            }
        }
    }
}
