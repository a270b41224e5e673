/*
 * Shows one market research question answered by choosing a client on a separate selection page.
 * Tapping the field opens SelectClientActivity with a protocol that carries the bean's record_id
 * and whether its sort_order is 1. The result comes back through RouterNavigator.startForResult.
 * On a usable result, the client's text goes into the field, its id is added to the bean as an
 * answer and the bean is marked edited. setData must run first, because the click handler reads
 * cardBean.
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
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketClientBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketClientCardBean
import cn.garvovia.hms.galtatix.promotion.page.client.SelectClientActivity
import cn.garvovia.hms.galtatix.promotion.page.client.SelectClientProtocol
import app.card3.CardBean

/**
 * 市场调研卡片：选择客户
 *
 */
class MarketClientCard@JvmOverloads constructor(
    context: Context
) : AbsCard<PromotionCardMarketClientBinding>(context) {

    /**
     * Set only by setData, so a tap before a MarketClientCardBean is bound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardBean: MarketClientCardBean

    fun addAnswer(value: Any?){
        cardBean.addAnswer(value)
    }


    /**
     * reified lets the cast to T be checked at runtime, and crossinline is needed because handle
     * runs inside the router's callback lambda. The result is ignored when it has no data, is not
     * RESULT_OK, or its "protocol_key" extra is not a T. isEditContent is set only after handle
     * has run.
     */
    private inline fun <reified T: PageProtocol> startPageForResult(intent: Intent, crossinline handle: (T) -> Unit) {
        RouterNavigator.startForResult(context, intent) {
            it.data ?: return@startForResult
            if (it.resultCode != Activity.RESULT_OK) return@startForResult
            val protocol = it.data?.extras?.getParcelable<PageProtocol>("protocol_key") as? T ?: return@startForResult
            handle(protocol)
            cardBean.isEditContent = true
        }
    }

    override fun initView(parent: ViewGroup) {
        cardBinding.etContent.setOnClickListener {
            val intent = RouterNavigator.attachProtocol(
                Intent(context, SelectClientActivity::class.java),
                SelectClientProtocol(
                    0,
                    recordId = cardBean.record_id,
                    fromQuestion = (cardBean.sort_order == 1)
                )
            )
            startPageForResult<SelectClientProtocol>(intent) {
                cardBinding.etContent.setText(it.terminalClientInfo)
                addAnswer(it.id)
            }
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketClientCardBean) return
        this.cardBean = cardBean
        cardBinding.tvPosition.text = context.getString(R.string.promotion_market_research_position, (position + 1).toString())
        // Shows the stored content when a bean is bound, so an answer picked earlier stays
        // visible.
        cardBinding.etContent.setText(cardBean.content)
    }

}
