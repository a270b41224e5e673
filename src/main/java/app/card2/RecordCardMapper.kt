/*
 * Maps numeric record question types to card name strings and sets each card bean's mode from the
 * type it came from. CARD_NAMES folds several types into one card. initBean reads originKeyType
 * back to pick the variant for that shared card, such as date versus time or which search mode.
 * The keys "topics" and "type" are returned through the CardMapper overrides.
 */
package app.card2

import android.util.ArrayMap
import app.card3.CardBean
import app.card3.CardMapper
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDateSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordInfoSearchCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordMediaSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordRangeDateSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordSingleInputCardBean

/**
 * 业务：卡片对象数据处理类
 */

class RecordCardMapper : CardMapper {
    companion object {
        // 卡片Map的名称
        const val CARD_MAP_NAME = "RecordCardMap"
        // 列表数据的Key值
        const val TOPICS_KEY = "topics"
        // 类型的Key值
        const val TYPE_KEY = "type"

        // 信息录入
        const val SINGLE_INPUT_TYPE = 1

        // 文本简答
        const val MULTI_INPUT_TYPE = 2

        // 单选题
        const val SINGLE_SELECT_TYPE = 3

        // 多选题
        const val MULTI_SELECT_TYPE = 4

        // 行政区域选择
        const val AREA_SELECT_TYPE = 5

        // 地址选择
        const val LOCATION_TYPE = 6

        // 具体日期
        const val DATE_SELECT_TYPE = 7

        // 日期范围选择
        const val RANGE_DATE_SELECT_TYPE = 8

        // 时间选择
        const val DATE_SELECT_ALT_TYPE = 9

        // 时间范围选择
        const val RANGE_DATE_SELECT_ALT_TYPE = 10

        /**
         * Type 11 has no card of its own; it uses the date select card with SelectType.AllType.
         */
        const val DATE_SELECT_SECOND_TYPE = 11

        /**
         * Types 12, 13, 14 and 24 all share promotion_info_search_card and differ only by
         * searchType 0 to 3.
         */
        const val INFO_SEARCH_TYPE = 12

        const val INFO_SEARCH_ALT_TYPE = 13

        const val INFO_SEARCH_SECOND_TYPE = 14

        const val MEDIA_SELECT_TYPE = 15

        const val MEDIA_SELECT_ALT_TYPE = 16

        // 单行文本输入
        const val SINGLE_INPUT_ALT_TYPE = 21

        const val INFO_SEARCH_THIRD_TYPE = 24

        // 卡片映射Map
        @JvmField
        val CARD_NAMES = ArrayMap<Int, String>()

        /**
         * CARD_NAMES is filled once, when the companion object is initialized.
         */
        init {
            CARD_NAMES.put(SINGLE_INPUT_TYPE, "promotion_single_input_card")
            // Types 1 and 21 share the single input card and are told apart only by inputType in
            // initBean.
            CARD_NAMES.put(SINGLE_INPUT_ALT_TYPE, "promotion_single_input_card")
            CARD_NAMES.put(MULTI_INPUT_TYPE, "promotion_multi_input_card")
            CARD_NAMES.put(SINGLE_SELECT_TYPE, "promotion_single_select_card")
            CARD_NAMES.put(MULTI_SELECT_TYPE, "promotion_multi_select_card")
            CARD_NAMES.put(AREA_SELECT_TYPE, "promotion_area_select_card")
            CARD_NAMES.put(LOCATION_TYPE, "promotion_location_card")
            CARD_NAMES.put(DATE_SELECT_TYPE, "promotion_date_select_card")
            CARD_NAMES.put(RANGE_DATE_SELECT_TYPE, "promotion_range_date_select_card")
            CARD_NAMES.put(DATE_SELECT_ALT_TYPE, "promotion_date_select_card")
            CARD_NAMES.put(RANGE_DATE_SELECT_ALT_TYPE, "promotion_range_date_select_card")
            CARD_NAMES.put(DATE_SELECT_SECOND_TYPE, "promotion_date_select_card")
            CARD_NAMES.put(INFO_SEARCH_TYPE, "promotion_info_search_card")
            CARD_NAMES.put(INFO_SEARCH_ALT_TYPE, "promotion_info_search_card")
            CARD_NAMES.put(INFO_SEARCH_SECOND_TYPE, "promotion_info_search_card")
            CARD_NAMES.put(INFO_SEARCH_THIRD_TYPE, "promotion_info_search_card")
            CARD_NAMES.put(MEDIA_SELECT_TYPE, "promotion_media_select_card")
            CARD_NAMES.put(MEDIA_SELECT_ALT_TYPE, "promotion_media_select_card")
        }
    }

    // 卡片类型对应的Key值
    override fun typeKey(): String {
        // This returns the same "type" key that MarketCardMapper uses.
        return TYPE_KEY
    }

    // 处理其他参数
    override fun initBean(cardBean: CardBean) {

        // 部分卡片根据类型设置默认选中值
        when (cardBean.cardName) {
            "promotion_single_input_card" -> {
                // The casts rely on each card name being built as its matching bean class, and a
                // mismatch throws ClassCastException.
                val inputCardBean: RecordSingleInputCardBean = cardBean as RecordSingleInputCardBean
                // Type 1 gives inputType 1, while type 21 or any other type reaching this card
                // gives 2.
                inputCardBean.inputType =
                        when (cardBean.originKeyType) {
                            SINGLE_INPUT_TYPE -> 1
                            else -> 2
                        }
            }

            "promotion_date_select_card" -> {
                val dateSelectCardBean: RecordDateSelectCardBean = cardBean as RecordDateSelectCardBean
                // Example: type 11 gives AllType, type 9 gives TimeType, and type 7 or anything
                // else gives DateType.
                dateSelectCardBean.selectType =
                        when (cardBean.originKeyType) {
                            DATE_SELECT_TYPE -> RecordDateSelectCardBean.SelectType.DateType
                            DATE_SELECT_ALT_TYPE -> RecordDateSelectCardBean.SelectType.TimeType
                            DATE_SELECT_SECOND_TYPE -> RecordDateSelectCardBean.SelectType.AllType
                            else -> RecordDateSelectCardBean.SelectType.DateType
                        }

            }

            "promotion_range_date_select_card" -> {
                val rangeDateSelectCardBean: RecordRangeDateSelectCardBean = cardBean as RecordRangeDateSelectCardBean
                // Type 10 gives TimeType, while 8 and any other type give DateType.
                rangeDateSelectCardBean.selectType =
                        when (cardBean.originKeyType) {
                            RANGE_DATE_SELECT_TYPE -> RecordRangeDateSelectCardBean.SelectType.DateType
                            RANGE_DATE_SELECT_ALT_TYPE -> RecordRangeDateSelectCardBean.SelectType.TimeType
                            else -> RecordRangeDateSelectCardBean.SelectType.DateType
                        }
            }

            "promotion_info_search_card" -> {
                val searchCardBean: RecordInfoSearchCardBean = cardBean as RecordInfoSearchCardBean
                // Example: type 13 gives searchType 1, while type 24 and any unlisted type both
                // give 3.
                searchCardBean.searchType =
                        when (cardBean.originKeyType) {
                            INFO_SEARCH_TYPE -> 0
                            INFO_SEARCH_ALT_TYPE -> 1
                            INFO_SEARCH_SECOND_TYPE -> 2

                            INFO_SEARCH_THIRD_TYPE -> 3


                            else -> 3
                        }
            }

            "promotion_media_select_card" -> {
                val mediaSelectCardBean: RecordMediaSelectCardBean = cardBean as RecordMediaSelectCardBean
                // Type 15 gives selectType 1, and type 16 or any other type gives 2.
                mediaSelectCardBean.selectType =
                        when (cardBean.originKeyType) {
                            MEDIA_SELECT_TYPE -> 1
                            else -> 2
                        }
            }
        }

        // Cards not matched above, such as the multi input, select, area and location cards, get
        // no type-specific field. Every card still reaches this step, and only TopicBean instances
        // run initContent.
        val topicBean: TopicBean? = cardBean as? TopicBean
        topicBean?.initContent()
    }

    override fun topicsKey(): String {
        return TOPICS_KEY
    }

    override fun cardName(keyType: Int): String {
        // Types absent from CARD_NAMES, such as 17 or 22, return an empty string rather than null.
        return CARD_NAMES[keyType] ?: ""
    }
}
