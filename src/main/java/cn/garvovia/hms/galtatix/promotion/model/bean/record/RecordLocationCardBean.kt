/*
 * Location card that restores a previously given address: when a last answer exists, initContent
 * re-adds every stored value as an answer and shows the first as content, which clearAnswer
 * resets.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

/**
 * 位置信息卡片
 */
class RecordLocationCardBean : BaseRecordCardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "promotion_location_card"
    }

    /**
     * Neither initContent nor clearAnswer touches the coordinates or isNew, so they keep their
     * defaults here.
     */
    var latitude = 0.0
    var longitude = 0.0
    var isNew = 0
    var content: String = ""

    override fun clearAnswer() {
        super.clearAnswer()
        content = ""
    }

    override fun initContent() {
        if (hasLastAnswer()){
            val addresses = values
            if (addresses.isNotEmpty()){
                addAnswers(addresses)
                content = addresses[0].toString()
            }
        }
    }

}
