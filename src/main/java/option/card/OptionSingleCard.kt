/*
 * A radio-style card that works with OptionSelectDialog so that choosing one option clears the
 * previous one. The dialog's selectedCard holds the current choice, and bindCard writes this card
 * there whenever its bean is checked. Tapping an unselected card checks it, unchecks and redraws
 * the old selectedCard, then redraws itself to take over the selection. setData must precede taps
 * because the bean is lateinit.
 */
package option.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionDialogOptionSelectItemSingleBinding
import cn.garvovia.hms.galtatix.promotion.dialog.option.OptionSelectDialog

class OptionSingleCard(context: Context, var optionSelectDialog: OptionSelectDialog) : AbsCard<PromotionDialogOptionSelectItemSingleBinding>(context) {
    private lateinit var cardBean: OptionBean

    override fun initView(parent: ViewGroup) {
        cardBinding.content.setOnClickListener(::onSingleClick)
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is OptionBean) return
        this.cardBean = cardBean
        cardBinding.optionName.text = cardBean.optionName
        bindCard()
    }

    private fun onSingleClick(view: View) {
        // The currently selected card stays selected when clicked again
        if (optionSelectDialog.selectedCard == this) return
        cardBean.isChecked = !cardBean.isChecked
        if (cardBean.isChecked) {
            // For example, with A selected and B tapped, B becomes checked, A is unchecked and
            // redrawn, and B's bindCard sets selectedCard to B.
            var selectedCard = optionSelectDialog.selectedCard
            if (selectedCard != null) {
                selectedCard.cardBean.isChecked = false
                selectedCard.bindCard()
            }
        } else {
            // This branch is reached only when this bean was already checked without being the
            // dialog's selectedCard, so the selection is cleared.
            optionSelectDialog.selectedCard = null
        }
        bindCard()
    }

    fun bindCard() {
        if (cardBean.isChecked) {
            cardBinding.select.visibility = View.VISIBLE
            cardBinding.optionName.setTextColor(context.resources.getColor(R.color.common_text_5900ac))
            // Binding a checked bean claims the selection, so setData with a pre-checked bean also
            // updates the dialog.
            optionSelectDialog.selectedCard = this
        } else {
            cardBinding.select.visibility = View.GONE

            cardBinding.optionName.setTextColor(context.resources.getColor(R.color.common_text_646566))
        }
    }
}
