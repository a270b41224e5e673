/*
 * Area card whose answer is a list of ids plus a display name: initContent converts each stored
 * value to an Int and reads the name from the first text entry, and clearAnswer resets that name.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import com.google.gson.internal.LinkedTreeMap

/**
 * 区域选择卡片
 */
class RecordAreaSelectCardBean :
    BaseRecordCardBean(CARD_NAME) {
    var content: String? = null

    override fun clearAnswer() {
        super.clearAnswer()
        content = ""
    }

    override fun initContent() {
        if (hasLastAnswer()) {
            val ids = values()
            val texts = texts()
            // A non-numeric value becomes -1 instead of being dropped, so the answer list stays as
            // long as values().
            addAnswers(ids.map {
                when (it) {
                    is Number -> it.toInt()
                    else -> -1
                }
            })
            if (texts.isNotEmpty()) {
                (texts[0] as? LinkedTreeMap<String, Any?>)?.let { map ->
                    content = map["name"].toString()
                }
            }
        }
    }

    companion object {
        const val CARD_NAME = "promotion_area_select_card"
    }
}
