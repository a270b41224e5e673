/*
 * Fills the shared CardFactory registry by binding each card type string to a view class and a
 * bean class. registerAll registers the record cards first, then the home, task, serve, selection
 * and area cards, and ends with the market cards, so one call covers all three groups. The two
 * group methods are public and can also run on their own. Most keys are string literals; two come
 * from constants on bean classes. Several view classes are imported under aliases to avoid
 * clashing names.
 */
package app.promotion.card2

import app.card.CardFactory
import app.promotion.card.MarketAnswerCard
import app.promotion.card.MarketRangeTimeCardView
import app.promotion.card.MarketTimeCard
import app.promotion.card.SingleQuestionCardView
import app.promotion.card.MarketMultiQuestionCard
import app.promotion.marketcard.MarketAreaCard
import app.promotion.marketcard.MarketClientCard
import app.promotion.marketcard.MarketInputCard
import app.promotion.marketcard.MarketMediaCard
import app.promotion.marketcard.MarketMedicineCard
import app.card4.AreaCard
import app.card4.DelRecordHintCard
import app.card4.EmptyCard as EmptyCardView
import app.card4.SelectClientCard
import app.card4.SelectMedicineCard
import app.card4.SelectTaskCard
import app.card4.ServeCard as ServeListCard
import app.card4.TaskCard
import cn.garvovia.hms.galtatix.promotion.card.market.fill.MarketFillCard
import cn.garvovia.hms.galtatix.promotion.model.bean.AreaCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.DelRecordHintCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.HomeHeadCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectClientCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectMedicineCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectTaskCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.ServeCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailHeadCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailServeCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketAnswerCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketAreaCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketClientCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketFillCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketInputCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketMediaCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketMedicineCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketMultiQuestionCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketRangeTimeCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketSingleQuestionCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketTimeCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordAreaSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDateSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDisplayCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordFirstCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordInfoSearchCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordLocationCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordMediaSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordMultiInputCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordMultiSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordRangeDateSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordSingleInputCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordSingleSelectCardBean
import promotion.PromotionHeadCard
import promotion.card.TaskDetailHeadCard
import promotion.card.TaskDetailServeCard
import recordCard.RecordAreaSelectCard
import recordCard.RecordDateSelectCard
import recordCard.RecordDisplayCard
import recordCard.RecordFirstCard
import recordCard.RecordInfoSearchCard
import recordCard.RecordLocationCard
import recordCard.RecordMediaSelectCard
import recordCard.RecordMultiInputCard
import recordCard.RecordMultiSelectCard
import recordCard.RecordRangeDateSelectCard
import recordCard.RecordSingleInputCard
import recordCard.RecordSingleSelectCard

/**
 * Holds no state of its own; every call passes a key, a view class and a bean class, in that
 * order, to CardFactory.register.
 */
object PromotionCardRegistry {
    /**
     * Registers all three groups in one pass; card types looked up before it runs have no entry
     * from this object.
     */
    fun registerAll() {
        // Record cards are registered first; no literal key repeats across the three groups.
        registerRecordCards()
        // Home header: PromotionHeadCard from the top-level promotion package, paired with
        // HomeHeadCardBean.
        CardFactory.register(
            "promotion_home_card",
            PromotionHeadCard::class.java,
            HomeHeadCardBean::class.java
        )
        // This TaskCard comes from app.card4, not from promotion.card like the task-detail cards
        // below.
        CardFactory.register(
            "promotion_task_card",
            TaskCard::class.java,
            TaskCardBean::class.java
        )
        // The two task-detail cards share the promotion_task_detail_ prefix but are separate types
        // with their own beans.
        CardFactory.register(
            "promotion_task_detail_head_card",
            TaskDetailHeadCard::class.java,
            TaskDetailHeadCardBean::class.java
        )
        CardFactory.register(
            "promotion_task_detail_serve_card",
            TaskDetailServeCard::class.java,
            TaskDetailServeCardBean::class.java
        )
        // The key says serve list, yet the view is app.card4.ServeCard under the alias
        // ServeListCard, bound to ServeCardBean rather than TaskDetailServeCardBean.
        CardFactory.register(
            "promotion_serve_list_card",
            ServeListCard::class.java,
            ServeCardBean::class.java
        )
        // The select task, medicine and client cards all take their views from app.card4 and their
        // matching beans from the promotion bean package.
        CardFactory.register(
            "promotion_select_task_card",
            SelectTaskCard::class.java,
            SelectTaskCardBean::class.java
        )
        // Its key contains record, but it is registered in this group, not in registerRecordCards.
        CardFactory.register(
            "promotion_del_record_hint_card",
            DelRecordHintCard::class.java,
            DelRecordHintCardBean::class.java
        )
        CardFactory.register(
            "promotion_select_medicine_card",
            SelectMedicineCard::class.java,
            SelectMedicineCardBean::class.java
        )
        CardFactory.register(
            "promotion_select_client_card",
            SelectClientCard::class.java,
            SelectClientCardBean::class.java
        )
        // The only key in this method read from a constant, so changing the value of
        // AreaCardBean.CARD_NAME changes which type string maps to AreaCard.
        CardFactory.register(
            AreaCardBean.CARD_NAME,
            AreaCard::class.java,
            AreaCardBean::class.java
        )
        // Market cards come last, after all home and task cards.
        registerMarketCards()
    }
    /**
     * Market question, time, answer, fill and picker cards, with views drawn from
     * app.promotion.card, app.promotion.marketcard and the market.fill package.
     */
    fun registerMarketCards(){
        // The key and bean say single question, but the view class is SingleQuestionCardView,
        // without the Market prefix.
        CardFactory.register(
            "promotion_single_question_card",
            SingleQuestionCardView::class.java,
            MarketSingleQuestionCardBean::class.java
        )
        CardFactory.register(
            "promotion_multi_question_card",
            MarketMultiQuestionCard::class.java,
            MarketMultiQuestionCardBean::class.java
        )
        CardFactory.register(
            "promotion_market_time_card",
            MarketTimeCard::class.java,
            MarketTimeCardBean::class.java
        )
        // This key is distinct from promotion_range_date_select_card in the record group, which
        // binds a different view and bean.
        CardFactory.register(
            "promotion_market_range_time_card",
            MarketRangeTimeCardView::class.java,
            MarketRangeTimeCardBean::class.java
        )
        CardFactory.register(
            "promotion_market_answer_card",
            MarketAnswerCard::class.java,
            MarketAnswerCardBean::class.java
        )
        CardFactory.register(
            "promotion_market_fill_card", // 注册填充题卡
            MarketFillCard::class.java,
            MarketFillCardBean::class.java
        )
        CardFactory.register(
            "promotion_market_area_card", // 注册地区卡片
            MarketAreaCard::class.java,
            MarketAreaCardBean::class.java
        )
        CardFactory.register(
            "promotion_market_media_card", // 注册媒体卡片
            MarketMediaCard::class.java,
            MarketMediaCardBean::class.java
        )
        // Medicine and client pickers appear in two groups: these market keys bind marketcard
        // views, while promotion_select_medicine_card and promotion_select_client_card bind
        // app.card4 views.
        CardFactory.register(
            "promotion_market_medicine_card",
            MarketMedicineCard::class.java,
            MarketMedicineCardBean::class.java
        )
        CardFactory.register(
            "promotion_market_client_card",
            MarketClientCard::class.java,
            MarketClientCardBean::class.java
        )
        // promotion_market_input_card is separate from the record group's single and multi input
        // keys.
        CardFactory.register(
            "promotion_market_input_card",
            MarketInputCard::class.java,
            MarketInputCardBean::class.java
        )
        // The key comes from EmptyCard.CARD_TYPE, which is empty_card and lacks the promotion_
        // prefix; the bean is the local EmptyCard, and the view is app.card4.EmptyCard, aliased as
        // EmptyCardView.
        CardFactory.register(
            EmptyCard.CARD_TYPE,
            EmptyCardView::class.java,
            EmptyCard::class.java
        )
    }

    /**
     * Record form cards, run first by registerAll; every view comes from the recordCard package
     * and every bean from the record bean package.
     */
    fun registerRecordCards(){
        CardFactory.register(
            "promotion_single_select_card",
            RecordSingleSelectCard::class.java,
            RecordSingleSelectCardBean::class.java
        )
        CardFactory.register(
            "promotion_record_display_card",
            RecordDisplayCard::class.java,
            RecordDisplayCardBean::class.java
        )
        CardFactory.register(
            "promotion_multi_select_card",
            RecordMultiSelectCard::class.java,
            RecordMultiSelectCardBean::class.java
        )
        CardFactory.register(
            "promotion_single_input_card",
            RecordSingleInputCard::class.java,
            RecordSingleInputCardBean::class.java
        )
        CardFactory.register(
            "promotion_multi_input_card",
            RecordMultiInputCard::class.java,
            RecordMultiInputCardBean::class.java
        )
        // Location, area and date selectors; promotion_area_select_card is a separate key from the
        // AreaCardBean constant used for AreaCard.
        CardFactory.register(
            "promotion_location_card",
            RecordLocationCard::class.java,
            RecordLocationCardBean::class.java
        )
        CardFactory.register(
            "promotion_area_select_card",
            RecordAreaSelectCard::class.java,
            RecordAreaSelectCardBean::class.java
        )
        CardFactory.register(
            "promotion_date_select_card",
            RecordDateSelectCard::class.java,
            RecordDateSelectCardBean::class.java
        )
        // Range date select is distinct from plain date select and from the market range time
        // card.
        CardFactory.register(
            "promotion_range_date_select_card",
            RecordRangeDateSelectCard::class.java,
            RecordRangeDateSelectCardBean::class.java
        )
        CardFactory.register(
            "promotion_info_search_card",
            RecordInfoSearchCard::class.java,
            RecordInfoSearchCardBean::class.java
        )
        CardFactory.register(
            "promotion_media_select_card",
            RecordMediaSelectCard::class.java,
            RecordMediaSelectCardBean::class.java
        )
        // RecordFirstCard is the last registration of the record group, made just before
        // promotion_home_card.
        CardFactory.register(
            "promotion_record_first_card",
            RecordFirstCard::class.java,
            RecordFirstCardBean::class.java
        )
    }
}
