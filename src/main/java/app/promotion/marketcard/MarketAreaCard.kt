/*
 * Shows one market research question answered with a province, city and district picked from an
 * address picker. setData must bind a MarketAreaCardBean before the field is tapped, because the
 * click handler reads and writes cardBean. For any other bean type, setData returns early and
 * changes nothing. A pick stores a formatted label as the bean's content, passes the chosen ids to
 * the bean as answers, copies content back into the field and marks the bean edited.
 */
package app.promotion.marketcard

import android.content.Context
import android.view.ViewGroup
import app.picker.withPicker as configure
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketAreaBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketAreaCardBean
import app.card3.CardBean

class MarketAreaCard@JvmOverloads constructor(
    context: Context
) : AbsCard<PromotionCardMarketAreaBinding>(context) {

    /**
     * Set only by setData, so reaching it before setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardBean: MarketAreaCardBean

    /**
     * 提交已选择的省市区 id，-1 表示未选择
     */
    private fun addAnswerIds(provinceId: Int = -1, cityId: Int = -1, districtId: Int = -1) {
        // Levels left at -1 are dropped, so province 11, city 1101 and no district submits [11,
        // 1101].
        val list = mutableListOf<Int>()
        if (provinceId != -1) {
            list.add(provinceId)
        }
        if (cityId != -1) {
            list.add(cityId)
        }
        if (districtId != -1) {
            list.add(districtId)
        }
        submitAnswers(list)
    }

    fun submitAnswers(answers: List<Int>) {
        cardBean.addAnswers(answers)
    }

    override fun initView(parent: ViewGroup) {
        cardBinding.etContent.setOnClickListener {
            configure {
                // Any level the picker leaves null gets an empty label and the id -1, which
                // addAnswerIds then skips.
                showAddressPicker { provinceInfo, cityInfo, districtInfo ->
                    cardBean.content = context.getString(
                        R.string.promotion_biz_record_area,
                        provinceInfo?.label ?: "",
                        cityInfo?.label ?: "",
                        districtInfo?.label ?: ""
                    )
                    addAnswerIds(
                        provinceInfo?.id?: -1,
                        cityInfo?.id?: -1,
                        districtInfo?.id?: -1)
                    // Must run after content is assigned, because it only copies cardBean.content
                    // into the field.
                    updateContentText()
                    cardBean.isEditContent = true
                }
            }
        }
    }

    private fun updateContentText() {
        cardBinding.etContent.setText(cardBean.content)
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketAreaCardBean) return
        this.cardBean = cardBean
        // position is zero-based, so the first card shows 1.
        cardBinding.tvPosition.text = context.getString(R.string.promotion_market_research_position, (position + 1).toString())
        updateContentText()
    }
}
