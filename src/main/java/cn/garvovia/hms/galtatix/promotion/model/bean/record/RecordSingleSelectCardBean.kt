/*
 * Holds the state of a single-choice record card: the chosen option, its fill-in text and its
 * index in the inherited options list. A choice is set either by selectOption or by initContent,
 * which restores an earlier submitted answer and keeps it as lastAnswer. Both paths register the
 * item through addAnswer. isEditContent compares the current choice against lastAnswer.
 * obtainAnswerItem rejects empty required fill-in text before delegating to the base class.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.SelectOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import app.error2.AnswerValidationException

class RecordSingleSelectCardBean : BaseRecordCardBean(CARD_NAME) {

    var lastAnswer:SelectOptionItem? = null

    /**
     * Index of the chosen option in options; -1 means nothing is chosen, and indexOf also gives -1
     * when the option is not in the list.
     */
    var selectIndex = -1

    // Edited when a selection exists that differs from the previously submitted answer
    override var isEditContent:Boolean
        get() = selectOptionItem?.let {
            !(it.option_id == lastAnswer?.option_id
                    && it.fill_value == lastAnswer?.fill_value)
        } ?: false
        set(value) {}

    var selectOptionItem:SelectOptionItem? = null

    fun selectOptions(): List<TopicBean.Option> = options


    fun isSelected(option:TopicBean.Option) = option.id == selectOptionItem?.option_id

    fun isFill(option:TopicBean.Option) = option.is_fill == 1

    fun isFillRequired(option:TopicBean.Option) = isFill(option) && option.is_fill_required == 1

    fun selectOption(option:TopicBean.Option, fillContent:String = "") {
        val item = SelectOptionItem(option.id, fillContent)
        addAnswer(item)
        selectOptionItem = item
        selectIndex = options.indexOf(option)
    }

    override fun clearAnswer() {
        super.clearAnswer()
        selectOptionItem = null
        selectIndex = -1
    }

    override fun initContent() {
        if (hasLastAnswer() && !isFillData){
            (values()[0] as? LinkedTreeMap<*, *>)?.run {
                val gson = Gson()
                val selectOpt = gson.fromJson(gson.toJson(this), SelectOptionItem::class.java)
                val opt =
                    options.find { o -> o.id == selectOpt.option_id }
                opt?.let {
                    addAnswer(selectOpt)
                    selectOptionItem = selectOpt
                    selectIndex = options.indexOf(opt)
                    lastAnswer = selectOpt
                }
            }
        }
    }

    @Throws(AnswerValidationException::class)
    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        selectOptionItem?.let { opt ->
            options.firstOrNull{ opt.option_id == it.id }?.let { option ->
                if (isFillRequired(option) && opt.fill_value.isEmpty()) {
                    throw AnswerValidationException("选择题选项关联填空题必填")
                }
            }
        }
        return super.obtainAnswerItem()
    }

    companion object {
        const val CARD_NAME = "promotion_single_select_card"
    }
}
