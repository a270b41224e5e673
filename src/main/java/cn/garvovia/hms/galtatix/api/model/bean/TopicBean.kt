/*
 * Holds one template question together with the state of answering it. The earlier answer sits in
 * answer_content and is read through values, texts and hasLastAnswer. The user's new answer goes
 * into answers through addAnswer, addAnswers or value2Answers. obtainAnswerItem then packs
 * answers, minus nulls, with id and type for submission. Card subclasses override the open methods
 * to keep their own state in step.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import app.card3.CardBean
import com.google.gson.annotations.SerializedName

/**
 * A question (topic) of a record or market template, parsed by Gson from the template JSON; the
 * card beans extend it. Answers the user gives are collected in [answers] and sent back through
 * [obtainAnswerItem]; the previous answer arrives in [answer_content].
 */
open class TopicBean(cardName: String) : CardBean(cardName) {

    var id: Int = 0

    var record_id: Int = 0

    var title: String = ""

    /** Topic type code (also the jump type: 3 jump by single choice, 4 jump by fill). */
    var type: Int = 0

    var sort_order: Int = 0

    /** 1 when the topic must be answered. */
    var is_required: Int = 0

    var minimum_word: Int = 0

    /** Number input only: 1 when the number must be an integer / must be positive. */
    var is_integer: Int = 0

    var is_positive: Int = 0

    var options: List<Option> = arrayListOf()

    /** The previously saved answer: raw values and their display texts. */
    var answer_content: AnswerContent = AnswerContent()

    /** Extra fields shown by the info search card. */
    var fields: List<StatsFieldsItem> = arrayListOf()

    @SerializedName("is_auto_get_relate")
    var isAutoGetRelate: Boolean = false

    @SerializedName("is_new_record")
    var isNewRecord: String? = null

    /** Jump rules: which topic an answer leads to. */
    var jump: ArrayList<Jump> = arrayListOf()

    /** Display condition: the answers of other topics this topic depends on; null shows it always. */
    var associated: Associated? = null

    /** Id of the template topic this answered topic was built from. */
    var record_topic_id: Int = 0

    /** True once the user has moved past this topic by going back (its answers stop counting). */
    var pass: Boolean = false

    /** The answers to submit. */
    val answers: ArrayList<Any?> = arrayListOf()

    /**
     * The property and the values() function read the same list. Both read answer_content at call
     * time, so assigning a new AnswerContent changes what they return.
     */
    val values: List<Any>
        get() = answer_content.value

    val texts: List<Any>
        get() = answer_content.text

    fun values(): List<Any> = answer_content.value

    fun texts(): List<Any> = answer_content.text

    fun topicId(): Int = id

    fun isInterger(): Boolean = is_integer == 1

    fun isPositive(): Boolean = is_positive == 1

    fun isPass(): Boolean = pass

    open fun isRequire(): Boolean = is_required == 1

    /**
     * Checks only the value list. An answer that has texts but no values counts as absent.
     */
    open fun hasLastAnswer(): Boolean = answer_content.value.isNotEmpty()

    /** Fills the card's own state from [answer_content]; cards override it. */
    open fun initContent() {
    }

    /**
     * By default the topic counts as filled once answers holds any element, so an answer cleared
     * with addAnswer(null) counts as not filled.
     */
    open fun isFillData(): Boolean = answers.isNotEmpty()

    /** Property form of [isFillData] for the callers that read it as one. */
    val isFillData: Boolean
        /**
         * The getter gets its own JVM name because a property isFillData and the function
         * isFillData() would otherwise compile to the same isFillData() signature.
         */
        @JvmName("isFillDataValue") get() = isFillData()

    /** Property form of [isRequire]. */
    val isRequire: Boolean
        /**
         * Same JVM name clash as isFillData, here with the function isRequire().
         */
        @JvmName("isRequireValue") get() = isRequire()

    /** Replaces the answers with [o]; null clears them. */
    open fun addAnswer(o: Any?) {
        // Clears first, so at most one answer is held after this call.
        answers.clear()
        if (o != null) {
            answers.add(o)
        }
    }

    open fun addAnswers(list: List<Any?>) {
        answers.clear()
        // Unlike addAnswer, nulls in list are kept here; they are dropped only in
        // obtainAnswerItem.
        answers.addAll(list)
    }

    /** Takes the previous answer's values as the answers. */
    fun value2Answers() {
        // Copies only the previous values, so value [2, 5] gives answers [2, 5]; the texts are not
        // copied.
        addAnswers(values())
    }

    open fun clearAnswer() {
        answers.clear()
    }

    open suspend fun obtainAnswerItem(): NoJumpAnswerItem {
        // Nulls are filtered on the way out, so answers [3, null, 7] are sent as [3, 7]. Being
        // suspend, overrides can wait on other work before building the item.
        return NoJumpAnswerItem(id, type, 0, answers.filterNotNull())
    }

    class AnswerContent {
        var value: List<Any> = arrayListOf()
        var text: List<Any> = arrayListOf()
    }

    class Option {
        var id: Int = 0
        var option_value: String = ""
        var option_type: Int = 0
        var is_fill: Int = 0
        var is_fill_required: Int = 0
        var answer_content: OptionAnswer? = null
    }

    class OptionAnswer {
        var option_value: List<Any> = arrayListOf()
        var option_value_text: List<Any> = arrayListOf()
    }

    class Jump {
        var option_type: Int = 0
        var selected_option_id: Int = 0
        var selected_option_ids: List<Int> = arrayListOf()
        var jump_topic_id: Int = 0
    }

    class Associated {
        /** 1: every associate must hold; otherwise one is enough. */
        var associated_type: Int = 0
        var associate: List<Associate> = arrayListOf()
    }

    class Associate {
        var associated_topic_id: Int = 0
        var select_type: Int = 0
        var option_type: Int = 0
        var selected_option_ids: List<Int> = arrayListOf()
    }
}
