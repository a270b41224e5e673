/*
 * Maps numeric market question types to card name strings and prepares each card bean. The
 * CardMapper overrides expose the "topics" and "type" keys and turn a type number into a card name
 * through CARD_NAMES. initBean then finishes a bean, using its originKeyType to set the mode of
 * cards that several types share.
 */
package app.card2

import android.util.ArrayMap
import app.card3.CardBean
import app.card3.CardMapper
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketRangeTimeCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketTimeCardBean

/**
 * 业务：卡片对象数据处理类
 */

class MarketCardMapper : CardMapper {
    companion object {
        // 卡片Map的名称
        const val CARD_MAP_NAME = "MarketCardMap"
        // 列表数据的Key值
        const val TOPICS_KEY = "topics"
        // 类型的Key值
        const val TYPE_KEY = "type"

        // 单选题类型
        const val SINGLE_QUESTION_TYPE = 3

        // 多选题类型
        const val MULTI_QUESTION_TYPE = 4

        // 行政区域选择
        const val MARKET_AREA_TYPE = 5

        // 具体日期
        const val MARKET_TIME_TYPE = 7

        // 日期范围选择
        const val MARKET_RANGE_TIME_TYPE = 8

        // 时间选择
        const val MARKET_TIME_ALT_TYPE = 9

        // 时间范围选择
        const val MARKET_RANGE_TIME_ALT_TYPE = 10

        const val MARKET_TIME_SECOND_TYPE = 11

        // 填写类型
        const val MARKET_FILL_TYPE = 22

        // 回答类型
        const val MARKET_ANSWER_TYPE = 23

        // 卡片映射Map
        @JvmField
        val CARD_NAMES = ArrayMap<Int, String>()

        /**
         * Several types share one card: 7, 9 and 11 all map to promotion_market_time_card, and 8
         * and 10 map to promotion_market_range_time_card. initBean tells them apart by
         * originKeyType.
         */
        init {
            CARD_NAMES.put(SINGLE_QUESTION_TYPE, "promotion_single_question_card")
            CARD_NAMES.put(MULTI_QUESTION_TYPE, "promotion_multi_question_card")
            CARD_NAMES.put(MARKET_AREA_TYPE, "promotion_market_area_card")
            CARD_NAMES.put(MARKET_TIME_TYPE, "promotion_market_time_card")
            CARD_NAMES.put(MARKET_RANGE_TIME_TYPE, "promotion_market_range_time_card")
            CARD_NAMES.put(MARKET_TIME_ALT_TYPE, "promotion_market_time_card")
            CARD_NAMES.put(MARKET_RANGE_TIME_ALT_TYPE, "promotion_market_range_time_card")
            CARD_NAMES.put(MARKET_TIME_SECOND_TYPE, "promotion_market_time_card")
            CARD_NAMES.put(MARKET_FILL_TYPE, "promotion_market_fill_card")
            CARD_NAMES.put(MARKET_ANSWER_TYPE, "promotion_market_answer_card")
        }
    }

    override fun typeKey(): String {
        return TYPE_KEY
    }

    /**
     * The casts assume that a bean named promotion_market_time_card is a MarketTimeCardBean, and
     * likewise for the range card. Any other class under those names throws ClassCastException.
     */
    override fun initBean(cardBean: CardBean) {
        // 部分卡片根据类型设置默认选中值
        if (cardBean.cardName == "promotion_market_time_card") {
            val timeCardBean: MarketTimeCardBean = cardBean as MarketTimeCardBean
            // Example: originKeyType 9 gives selectType 0, 11 gives 2, and 7 or any unlisted type
            // gives 1.
            timeCardBean.selectType =
                when (cardBean.originKeyType) {
                    MARKET_TIME_TYPE -> 1
                    MARKET_TIME_ALT_TYPE -> 0
                    MARKET_TIME_SECOND_TYPE -> 2
                    else -> 1
                }
        } else if (cardBean.cardName == "promotion_market_range_time_card") {
            val rangeTimeCardBean: MarketRangeTimeCardBean = cardBean as MarketRangeTimeCardBean
            // Type 10 gives selectType 0, while 8 or any other type gives 1.
            rangeTimeCardBean.selectType =
                when (cardBean.originKeyType) {
                    MARKET_RANGE_TIME_TYPE -> 1
                    MARKET_RANGE_TIME_ALT_TYPE -> 0
                    else -> 1
                }
        }
        // This runs for every card, whatever its name, and the safe cast skips beans that are not
        // TopicBean.
        val topicBean: TopicBean? = cardBean as? TopicBean
        topicBean?.initContent()
    }

    override fun topicsKey(): String {
        return TOPICS_KEY
    }

    /**
     * Unknown types, such as 6, return an empty string rather than null.
     */
    override fun cardName(keyType: Int): String {
        return CARD_NAMES[keyType] ?: ""
    }
}
