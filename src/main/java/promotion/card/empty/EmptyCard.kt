/*
 * Replaces the default empty view of the status layout with the inflated message empty view. Its
 * top padding depends on the type passed in.
 */
package promotion.card.empty

import android.view.LayoutInflater
import app.extension.dpToPx
import app.statelayout.StatusLayoutManager
import cn.garvovia.hms.galtatix.message.databinding.MessageViewEmptyBinding

class EmptyCard(val type: Int = TYPE_DEFAULT) : StatusLayoutManager() {

    /** 无数据时 提示 无内容 有一个占位图 */
    override fun showEmpty() {
        super.showEmpty()
        // 1. 清除旧视图
        viewEmptyBinding.root.removeAllViews()
        val emptyBinding = MessageViewEmptyBinding.inflate(LayoutInflater.from(viewEmptyBinding.root.context))

        // Every type other than TYPE_DEFAULT, not only TYPE_ALTERNATE, gets the 126 dp padding.
        if (type == TYPE_DEFAULT) {
            emptyBinding.root.setPadding(0, DEFAULT_TOP_PADDING.dpToPx(), 0, 0)
        } else {
            emptyBinding.root.setPadding(0, ALTERNATE_TOP_PADDING.dpToPx(), 0, 0)
        }
        // 2. 添加空白视图
        viewEmptyBinding.root.addView(emptyBinding.root)
    }

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_ALTERNATE = 1
        const val DEFAULT_TOP_PADDING = 79
        const val ALTERNATE_TOP_PADDING = 126
    }
}
