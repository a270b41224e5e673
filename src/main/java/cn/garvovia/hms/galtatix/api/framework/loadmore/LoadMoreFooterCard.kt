/*
 * Renders the paging footer as a progress bar with a hint text, switched among three marker states
 * passed to setData. HiddenState removes the whole footer from layout. LoadingState shows the
 * spinner with the loading text, and NoMoreState hides the spinner and shows the no-more text. Any
 * other CardBean leaves the views as they are.
 */
package cn.garvovia.hms.galtatix.api.framework.loadmore

import android.content.Context
import android.view.View
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.common.databinding.CommonRecylerViewFootBinding

/**
 * @description: RecyclerView 加载更多的卡片
 */

class LoadMoreFooterCard(context: Context) : AbsCard<CommonRecylerViewFootBinding>(context) {

    /**
     * 隐藏状态
     */
    object HiddenState : CardBean("LoadMoreCard")

    /**
     * 没有更多数据了
     */
    object NoMoreState : CardBean("LoadMoreCard")

    /**
     * 正在加载数据
     */
    object LoadingState : CardBean("LoadMoreCard")

    /**
     * 设置底部页脚的显示与隐藏
     */
    private fun setFooterVisibility(visibility: Int) {
        cardBinding.apply {
            root.visibility = visibility
            progressBar.visibility = visibility
            hint.visibility = visibility
        }
    }

    override fun setData(cardBean: CardBean) {
        when (cardBean) {
            is HiddenState -> setFooterVisibility(View.GONE)
            is LoadingState -> {
                setFooterVisibility(View.VISIBLE)
                cardBinding.progressBar.show()
                cardBinding.progressBar.visibility = View.VISIBLE
                cardBinding.hint.text = context.getString(R.string.common_loading_text)
            }
            is NoMoreState -> {
                setFooterVisibility(View.VISIBLE)
                cardBinding.progressBar.hide()
                // The spinner goes GONE after setFooterVisibility made it visible, so only the
                // hint remains.
                cardBinding.progressBar.visibility = View.GONE
                cardBinding.hint.text = context.getString(R.string.common_loading_text_no_more)
            }
        }
    }
}
