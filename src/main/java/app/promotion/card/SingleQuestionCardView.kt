/*
 * Renders a single-choice market question as radio buttons and records the id of the picked option
 * on the bean. setData reuses the existing buttons and adds only the missing ones, then sets their
 * texts, visibility and ids before restoring the saved selection. The isSetDataIng flag stops that
 * programmatic selection from being recorded through onOptionChecked.
 */
package app.promotion.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardSingleQuestionBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketSingleQuestionCardBean
import app.card3.CardBean

/**
 * Single-choice card: one RadioButton per option, with the button ids taken from
 * MarketCard.getQuestionIds() by position.
 */
class SingleQuestionCardView(context: Context) :
    MarketCard<PromotionCardSingleQuestionBinding, MarketSingleQuestionCardBean>(context) {

    companion object {
        const val TAG: String = "SingleQuestionCard"
    }

    override fun initView(parent: ViewGroup) {
        cardBinding.rbGroup.setOnCheckedChangeListener(::onOptionChecked)
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketSingleQuestionCardBean) {
            return
        }
        // Set before check() and clearCheck() below, so the change listener treats them as
        // restoring state and not as user answers.
        isSetDataIng = true
        this.cardBean = cardBean
        bindTitle(cardBean)
        updateOptionButtons(ensureOptionButtons())

        // selectIndex -1 means no choice; otherwise it indexes getQuestionIds(), so it must be
        // below the number of options.
        if (cardBean.selectIndex != -1) {
            cardBinding.rbGroup.check(MarketCard.getQuestionIds()[cardBean.selectIndex])
        } else {
            cardBinding.rbGroup.clearCheck()
        }
        refresh()
        onDataSet()
    }

    /**
     * 有多少个选项就维护多少个 RadioButton
     */
    private fun ensureOptionButtons(): Int {
        // Buttons are never removed: with 5 children and 3 options it returns 5, and
        // updateOptionButtons hides the last two; with 2 children and 4 options it adds 2 and
        // returns 4.
        var count = cardBinding.rbGroup.childCount
        val total = cardBean.options.size
        if (count < total) {
            repeat(total - count) {
                addOptionButton()
            }
            count = total
        }
        return count
    }

    private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
        // An id of -1 comes from clearCheck(), when nothing is selected.
        if (isSetDataIng || checkedId == -1) {
            return
        }
        val checked = group.findViewById<RadioButton>(checkedId)
        if (checked?.isChecked == true) {
            // Maps the view id back to its position, which indexes options in the same order in
            // which the buttons were filled.
            cardBean.selectIndex = MarketCard.getQuestionIds().indexOf(checkedId)
            saveAnswer(cardBean.options[cardBean.selectIndex].id)
            cardBean.isEditContent = true
        }
    }

    private fun saveAnswer(id: Int) {
        cardBean.addAnswer(id)
    }

    private fun addOptionButton() {
        // Inflated with the group as parent so it gets the group's layout params, but not
        // attached; addView below attaches it.
        val button = LayoutInflater.from(context).inflate(
            cn.garvovia.hms.galtatix.promotion.R.layout.promotion_card_single_question_item,
            cardBinding.rbGroup,
            false
        ) as RadioButton
        cardBinding.rbGroup.addView(button)
    }

    private fun updateOptionButtons(count: Int) {
        val total = cardBean.options.size
        for (i in 0 until count) {
            val button = cardBinding.rbGroup.getChildAt(i)
            if (button is RadioButton) {
                if (i < total) {
                    button.visibility = View.VISIBLE
                    button.text = cardBean.options[i].option_value
                } else {
                    button.visibility = View.GONE
                }
                // Every child, hidden or not, gets the id at its position, so getQuestionIds()
                // must hold at least count entries, and each position keeps the same id on every
                // binding.
                button.id = MarketCard.getQuestionIds()[i]
            }
        }
    }
}
