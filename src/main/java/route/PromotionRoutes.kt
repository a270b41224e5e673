/*
 * Promotion-group route paths. Every constant after the first is built from PROMOTION_GROUP, so
 * changing the group string changes them all at compile time.
 */
package route

object PromotionRoutes {
    const val PROMOTION_GROUP = "/promotionGroup"
    const val PROMOTION_ACTIVITY = "$PROMOTION_GROUP/PromotionActivity"
    const val FLOW_ACTIVITY = "$PROMOTION_GROUP/FlowActivity"
    const val VISIT_MAIN_ACTIVITY = "$PROMOTION_GROUP/VisitMainActivity"
    const val BUSINESS_RECORD_ACTIVITY = "$PROMOTION_GROUP/BusinessRecordActivity"
    const val BUSINESS_TEMPLATE_ACTIVITY = "$PROMOTION_GROUP/BusinessTemplateActivity"
    const val BUSINESS_RECORD_DETAIL_ACTIVITY = "$PROMOTION_GROUP/BusinessRecordDetailActivity"
    const val BUSINESS_RECORD_SEARCH_ACTIVITY = "$PROMOTION_GROUP/BusinessRecordSearchActivity"
    /**
     * The service path shares the same group prefix as the activity paths and resolves to
     * "/promotionGroup/FlowService".
     */
    const val FLOW_SERVICE = "$PROMOTION_GROUP/FlowService"

}
