/*
 * Record card that lets the user pick a province, city and district from an address picker. It
 * writes the joined labels into the bean's content and the text field, and adds the chosen ids as
 * answers. setData assigns the bean directly, shows its stored content and applies the shared
 * BaseCard binding.
 */
package recordCard

import android.content.Context
import android.view.ViewGroup
import app.card3.CardBean
import app.picker.withPicker as configure
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardAreaSelectBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordAreaSelectCardBean

class RecordAreaSelectCard(context: Context) :
    BaseCard<PromotionCardAreaSelectBinding, RecordAreaSelectCardBean>(context) {
    override fun initView(parent: ViewGroup) {
        cardBinding.contentEditText.setOnClickListener {
            openAreaPicker()
        }
    }

    override fun setData(cardBean: CardBean) {
        // Beans of any other type are ignored, leaving the previous binding in place.
        if (cardBean !is RecordAreaSelectCardBean) return
        this.cardBean = cardBean
        showContent()
        bindCard()
    }

    private fun openAreaPicker() {
        configure {
            showAddressPicker { p, c, d ->
                val pName = p?.label ?: ""
                val cName = c?.label ?: ""
                val dName = d?.label ?: ""
                cardBean.content = context.getString(R.string.promotion_biz_record_area, pName, cName, dName)
                // Missing levels become -1 and are dropped, so province 11, no city and district 5
                // submit [11, 5].
                addAnswerIds(p?.id ?: -1, c?.id ?: -1, d?.id ?: -1)
                showContent()
                cardBean.edit()
            }
        }
    }

    private fun showContent() {
        cardBinding.contentEditText.setText(cardBean.content ?: "")
    }

    private fun addAnswerIds(ps: Int = -1, cs: Int = -1, ds: Int = -1) {
        val ids = mutableListOf<Int>()
        if (ps != -1) ids.add(ps)
        if (cs != -1) ids.add(cs)
        if (ds != -1) ids.add(ds)
        submitAnswers(ids)
    }

    private fun submitAnswers(answerIds: List<Int>) {
        cardBean.addAnswers(answerIds)
    }

}
