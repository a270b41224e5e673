/*
 * Holds a start and end range as Date values and as text, with selectType choosing date or time
 * mode. initContent restores only the text and only from a previous answer.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import java.util.Date

class RecordRangeDateSelectCardBean : BaseRecordCardBean(CARD_NAME) {

    companion object{
        const val CARD_NAME = "promotion_range_date_select_card"
    }

    var startDate: Date? = null
    var endDate: Date? = null
    var selectType: SelectType = SelectType.DateType
    var startContent: String = ""
    var endContent: String = ""

    override fun clearAnswer() {
        super.clearAnswer()
        endDate = null
        startDate = null
        startContent = ""
        endContent = ""
    }

    override fun initContent() {
        if (hasLastAnswer()) {
            val list = values()
            // With fewer than two stored values nothing is restored, so half a range stays empty.
            if (list.size > 1) {
                startContent = list[0].toString()
                endContent = list[1].toString()
                addAnswers(list)
            }
        }
    }

    sealed class SelectType {
        object DateType : SelectType()
        object TimeType : SelectType()
    }
}
