/*
 * Shows one market research medicine card whose text field opens a medicine picker page instead of
 * being typed into. setData stores the bean and fills the position label and the saved content. A
 * click on etContent starts SelectMedicineActivity through RouterNavigator. A result with OK
 * status carrying a SelectMedicineProtocol puts the medicine text in the field, adds the first
 * value as an answer and marks the bean edited.
 */
package app.promotion.marketcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketMedicineBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketMedicineCardBean
import cn.garvovia.hms.galtatix.promotion.page.medicine.SelectMedicineActivity
import cn.garvovia.hms.galtatix.promotion.page.medicine.SelectMedicineProtocol
import app.card3.CardBean

class MarketMedicineCard(
    context: Context,
) : AbsCard<PromotionCardMarketMedicineBinding>(context) {
    private lateinit var cardBean: MarketMedicineCardBean
    override fun initView(parent: ViewGroup) {
        cardBinding.etContent.setOnClickListener {
            openMedicineSelector()
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketMedicineCardBean) return
        this.cardBean = cardBean
        cardBinding.tvPosition.text = context.getString(R.string.promotion_market_research_position, (position + 1).toString())
        cardBinding.etContent.run {
            setText(cardBean.content)
        }
    }

    private fun openMedicineSelector() {
        val intent = Intent(context, SelectMedicineActivity::class.java)
        // The result is applied only when it has values, and only values[0] is added as an answer;
        // the medicine text comes from medicineInfo.
        startPageForResult<SelectMedicineProtocol>(intent) { result ->
            if (result.values.isNotEmpty()) {
                cardBinding.etContent.run {
                    setText(result.medicineInfo)
                    addAnswer(result.values[0])
                }
            }
        }
    }

    // Opens the page and passes its returned protocol to onResult when it is of type T
    private inline fun <reified T : PageProtocol> startPageForResult(intent: Intent, crossinline onResult: (result: T) -> Unit) {
        // Any result that is not RESULT_OK, has no data intent, or has no protocol of type T under
        // "protocol_key" is ignored.
        RouterNavigator.startForResult(context, intent) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val result = it.data?.extras?.getParcelable<PageProtocol>("protocol_key")
                if (result is T) {
                    onResult(result)
                    // This runs after onResult even when onResult changed nothing, so a picker
                    // result with an empty values list still marks the card edited.
                    cardBean.isEditContent = true
                }
            }
        }
    }

    /**
     * Delegates to the bean, which keeps the answers. The card itself stores none.
     */
    private fun addAnswer(value: Any) {
        cardBean.addAnswer(value)
    }

}
