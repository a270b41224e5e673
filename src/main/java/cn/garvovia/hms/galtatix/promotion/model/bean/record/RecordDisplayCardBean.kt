/*
 * Record card holding one text answer. initContent copies the first previous answer value into
 * content; otherwise content stays empty.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

/**
 * 展示卡片：显示一段可编辑的文本
 */
class RecordDisplayCardBean : BaseRecordCardBean(CARD_NAME) {

    var content: String = ""

    override fun initContent() {
        if (hasLastAnswer()) {
            content = values()[0].toString()
        }
    }

    companion object {
        const val CARD_NAME = "promotion_record_display_card"
    }
}
