/*
 * Holds a multi-select record card's state as a list of option wrappers, where each wrapper's
 * isSelect flag marks a chosen option. initContent rebuilds the selected wrappers from stored
 * answer values by decoding them with Gson and passes them to addAnswers. It then adds an
 * unselected wrapper for every option that has none, so findAnswerByOptions can reach any option
 * by its index. changeSelect and setAnswer set flags and resend the whole selected list, and
 * obtainAnswerItem checks the required fill text before deferring to the base class.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import cn.garvovia.hms.galtatix.api.model.bean.MulSelectOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.SelectOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

import app.error2.AnswerValidationException

class RecordMultiSelectCardBean : BaseRecordCardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "promotion_multi_select_card"
    }

    val selectOptions: MutableList<MulSelectOptionItem> by lazy {
        mutableListOf()
    }

    fun changeSelect(answerOption: MulSelectOptionItem) {
        isEditContent = true
        answerOption.isSelect = !answerOption.isSelect
        // The full selected set is resent, not just the toggled item, so the stored answers match
        // the flags; with A selected, selecting B sends [A, B], and deselecting A then sends [B].
        val list = selectOptions.filter { it.isSelect }.map { it.item }
        addAnswers(list)
    }

    fun isFill(option: TopicBean.Option): Boolean {
        return option.is_fill == 1
    }

    fun isFillRequired(option: TopicBean.Option): Boolean {
        return isFill(option) && option.is_fill_required == 1
    }

    private fun packUnSelectAnswer() {
        // Only options with no wrapper yet get one, with an empty fill; wrappers restored from
        // answers are kept, so no option gets two wrappers.
        options.forEach { option ->
            val valueOrNull = selectOptions.find { answer ->
                answer.id() == option.id
            }
            if (valueOrNull == null) {
                selectOptions.add(
                    MulSelectOptionItem(
                        SelectOptionItem(
                            id = option.id,
                            fill = ""
                        )
                    )
                )
            }
        }
    }

    fun findAnswerByOptions(index: Int): MulSelectOptionItem {
        val findOption = options[index]
        // The !! throws when no wrapper matches, so this depends on packUnSelectAnswer having run
        // in initContent; an index outside options also throws.
        return selectOptions.find {
            it.id() == findOption.id
        }!!
    }

    override fun initContent() {
        this.values().forEach {
            val gson = Gson()
            // Values that are not Gson maps are skipped; maps go through JSON once more to become
            // SelectOptionItem.
            if (it is LinkedTreeMap<*, *>) {
                val item = gson.fromJson(gson.toJson(it), SelectOptionItem::class.java)
                selectOptions.add(MulSelectOptionItem(item, true))
            }
        }
        // This runs before packUnSelectAnswer, so only the restored selected items become answers.
        addAnswers(selectOptions.map { it.item })
        //将整体的选项和答案进行合并
        packUnSelectAnswer()
    }

    fun isSelect(index: Int): Boolean {
        return findAnswerByOptions(index).isSelect
    }

    @Throws(AnswerValidationException::class)
    override suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        val selectList = selectOptions.filter {
            it.isSelect
        }
        // 遍历每一个选中的选项
        selectList.forEach { item ->
            // 找到单前选中的选项
            val option = options.find {
                item.id() == it.id
            }
            // 如果选项不为空 并且存在问题关联 并且是必填的，那么进行填空答案的校验
            if (option != null && isFillRequired(option)) {
                // With is_fill 1, is_fill_required 1 and fill "", this throws; with is_fill 0, no
                // check is made whatever is_fill_required is.
                if (item.fill.isEmpty()) {
                    throw AnswerValidationException("选择题选项关联填空题必填")
                }
            }
        }
        return super.obtainAnswerItem()
    }

    fun setAnswer(answerOption: MulSelectOptionItem) {
        // Unlike changeSelect, this only ever selects; an option that is already selected returns
        // without marking the content edited.
        if (answerOption.isSelect) {
            return
        }
        isEditContent = true
        answerOption.isSelect = true
        val list = selectOptions.filter {
            it.isSelect
        }.map { it.item }
        addAnswers(list)
    }

    override fun clearAnswer() {
        super.clearAnswer()
        // Wrappers are kept and only their flags cleared, so findAnswerByOptions still works after
        // a clear.
        selectOptions.forEach {
            it.isSelect = false
        }
    }

}
