/*
 * A checkbox-style card that flips its OptionBean's isChecked on each tap of the content view. It
 * then repaints the checkbox and the name color from that flag. setData must run before any tap,
 * because the click handler and bindCard read the lateinit bean.
 */
package option.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionDialogOptionSelectItemMultiBinding

class OptionMultiCard(context: Context) : AbsCard<PromotionDialogOptionSelectItemMultiBinding>(context) {
    private lateinit var cardBean: OptionBean

    override fun initView(parent: ViewGroup) {
        cardBinding.content.setOnClickListener(::onCheckClick)
    }

    override fun setData(cardBean: CardBean) {
        // Data that is not an OptionBean is ignored, and the previously bound bean stays in place.
        if (cardBean !is OptionBean) return
        this.cardBean = cardBean
        cardBinding.optionName.text = cardBean.optionName
        bindCard()
    }

    fun onCheckClick(view: View) {
        // The state lives in the bean rather than in the view, so a rebound card shows it again.
        cardBean.isChecked = !cardBean.isChecked
        bindCard()
    }

    fun bindCard() {
        if (cardBean.isChecked) {
            cardBinding.checkbox.isChecked = true

            cardBinding.optionName.setTextColor(context.resources.getColor(R.color.common_text_5900ac))
        } else {
            cardBinding.checkbox.isChecked = false
            cardBinding.optionName.setTextColor(context.resources.getColor(R.color.common_text_646566))
        }
    }
}
