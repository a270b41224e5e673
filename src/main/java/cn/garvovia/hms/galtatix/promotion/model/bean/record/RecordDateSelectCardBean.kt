/*
 * Date selection card that keeps its answer as a string in content: initContent restores a
 * previous answer, or else fills in the current time when sort_order is 3 and selectType is
 * AllType, and clearAnswer empties content and both picked dates.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期选择卡片
 */
class RecordDateSelectCardBean :
    BaseRecordCardBean(CARD_NAME) {
    /**
     * Built on first use, so a card that never takes the prefill path never creates a formatter.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    var dateDate: Date? = null
    var timeDate: Date? = null

    override fun clearAnswer() {
        super.clearAnswer()
        content = ""
        dateDate =null
        timeDate = null
    }

    override fun initContent() {
        if (this.hasLastAnswer()) {
            this.content = values()[0].toString()
            this.addAnswer(this.content)
        } else if (sort_order == 3 && selectType is SelectType.AllType) {
            this.content = dateFormat.format(Date())
            this.addAnswer(this.content)
        }
    }

    var content: String = ""
    var selectType: SelectType = SelectType.DateType

    /**
     * Null until isBusinessTime is first read or written; the getter turns null into false.
     */
    private var _isBusinessTime: Boolean? = null
    var isBusinessTime: Boolean = false
        set(value) {
            field = value
            _isBusinessTime = value
        }
        get() {
            if (_isBusinessTime == null) {
                _isBusinessTime = false
            }
            return _isBusinessTime!!
        }

    sealed class SelectType {
        object DateType : SelectType()
        object TimeType : SelectType()
        object AllType : SelectType()
    }

    companion object {
        const val CARD_NAME = "promotion_date_select_card"
    }
}
