/*
 * Restores a previously chosen drug for display and submits the first stored answer.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.market

import cn.garvovia.hms.galtatix.api.model.bean.DrugInfo
import cn.garvovia.hms.galtatix.api.model.bean.MarketFillOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

class MarketMedicineCardBean : BaseMarketCardBean(CARD_NAME) {
    companion object {
        const val CARD_NAME = "promotion_market_medicine_card"
        const val MARKET_FILL_MEDICINE_TYPE = 2
    }

    var content: CharSequence? = null

    override fun initContent() {
        if (hasLastAnswer()) {
            val map = texts()[0]
            if (map is LinkedTreeMap<*, *>) {
                // The Gson round trip turns the generic map into a typed `DrugInfo` so that its
                // name can be read.
                val gson = Gson()
                val json = gson.toJson(map)
                val drug = gson.fromJson(json, DrugInfo::class.java)
                content = drug.name()
            }
            addAnswers(values())
        }
    }

    /**
     * With no answers, an empty string is submitted.
     */
    override suspend fun obtainAnswerItem(): NoJumpAnswerItem =
        NoJumpAnswerItem(
            0, 0, 0,
            listOf(
                MarketFillOptionItem(id, type, if (answers.isEmpty()) "" else answers[0])
            )
        )
}
