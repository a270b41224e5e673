/*
 * Drives step-by-step navigation through an ordered list of topics. It picks the next topic from
 * the jump rules of the one just answered, and decides whether a topic is shown from association
 * rules on earlier answers. moveToNext finds a target with findJumpPosition, skips forward past
 * hidden topics using isPositionVisible, and pushes the result onto passedPositions; goBack pops
 * that stack. Topic ids become list positions through a map built lazily from topicList. Each
 * topic's pass flag is shared state: moveToNext clears it, goBack sets it, and every association
 * check on a passed topic returns false.
 */
package app.promotion.utils

import android.content.Context
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.model.bean.SelectOptionItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.R

/**
 * topicList is a var, but topicIdMap reads it only on first access, so ids keep resolving against
 * the list present at that moment.
 */
class TopicJumpUtils(var topicList: List<TopicBean> = arrayListOf()) {

    companion object {
        const val TYPE_SELECT_FIRST = 0
        const val TYPE_SELECT_SECOND = 1
        const val TYPE_SELECT_THIRD = 2
        /**
         * Only these two types carry jump rules: moveToNext sends A to findSelectJumpPosition and
         * B to findFillJumpPosition through findJumpPosition.
         */
        const val TYPE_JUMP_A = 3
        const val TYPE_JUMP_B = 4

        /**
         * Matched against the option_type of jump rules and associates; it changes how a rule's
         * option ids are tested against answers.
         */
        const val OPTION_TYPE_SINGLE = 1
        const val OPTION_TYPE_MULTI = 2

        /**
         * Matched against an associate's select_type to choose between the selected and the
         * unselected checks in isPositionVisible.
         */
        const val SELECT_TYPE_SELECTED = 1
        const val SELECT_TYPE_UNSELECTED = 2
    }


    /**
     * Maps topic id to list index; for duplicate ids the later index wins, because put overwrites.
     */
    private val topicIdMap by lazy {
        hashMapOf<Int, Int>().apply {
            topicList.forEachIndexed { index, topic ->
                put(topic.topicId(), index)
            }
        }
    }

    /**
     * Back stack of visited positions, seeded with position 0, which goBack never pops.
     */
    val passedPositions = arrayListOf<Int>(0)


    /**
     * True only when the record's topic id is known and that topic passes its association rules.
     */
    fun canShowRecord(nextRecord: TopicBean) =
        getRecordPosition(nextRecord).let { position ->
            if (position == -1) {
                return@let false
            }
            isPositionVisible(position)
        }

    fun checkRequiredFilled(currentPosition: Int, context: Context): Boolean {
        val topic = topicList[currentPosition]
        // Only a required topic with no answer blocks; optional or filled topics return true
        // without a toast.
        if (!topic.isFillData() && topic.isRequire()) {
            ToastUtil.e(context.getString(R.string.promotion_biz_not_fill_hint))
            return false
        }
        return true
    }


    /**
     * Find an appropriate jump topic
     */
    fun findSelectJumpPosition(cardBean: TopicBean, currentPosition: Int): Int {
        // 0 means no rule matched, and resolveJumpPosition then falls back to currentPosition + 1.
        var jumpTopicId = 0

        if (cardBean.isFillData()) {
            val selectedOptionIds = cardBean.answers.mapNotNull(::optionIdOf)
            // Only the first selected option decides the jump. An answered topic with no
            // option answers throws here.
            val optionId = selectedOptionIds[0]

            // The first rule whose selected_option_id equals the chosen option wins. For example,
            // rules {5→12} then {5→30} with option 5 give topic id 12.
            for (jump in cardBean.jump) {
                if (jump.selected_option_id == optionId) {
                    jumpTopicId = jump.jump_topic_id
                    break
                }
            }
        }

        return if (jumpTopicId == 0) {
            currentPosition + 1
        } else {
            resolveJumpPosition(currentPosition, jumpTopicId)
        }
    }

    /**
     * Find the next possible jump topic
     */
    fun findFillJumpPosition(cardBean: TopicBean, currentPosition: Int): Int {
        // Stays 0 unless a rule matches; resolveJumpPosition then turns 0 into currentPosition +
        // 1.
        var position = 0

        if (cardBean.isFillData()) {
            val selectedOptionIds = cardBean.answers.mapNotNull(::optionIdOf)
            val orderAnswers = arrayListOf<Int>().apply {
                selectedOptionIds.forEach {
                    add(it)
                }
            }

            // Every multi-option rule, and every rule with exactly one option, is tested against
            // the answer the outer loop is on.
            val firstIndex = orderAnswers[0]

            // A hit on a multi or one-option rule records its target and skips to the next answer,
            // so the last answer with a hit decides. For example, answers [3,7] with multi rules
            // {3}→20 and {7}→25 end at 25.
            loop@ for (number in orderAnswers) {
                for (jump in cardBean.jump) {
                    if (jump.option_type == OPTION_TYPE_MULTI || (jump.selected_option_ids.size == 1)) {
                        if (jump.selected_option_ids.any { number == it }) {
                            position = jump.jump_topic_id
                            continue@loop
                        }
                    }
                    // A single-type rule with several options fires only once all its options are
                    // among the answers. break then ends the rule scan for this answer, but the
                    // outer loop continues.
                    if (jump.option_type == OPTION_TYPE_SINGLE && jump.selected_option_ids.contains(number)) {
                        if (containsAllOptions(jump.selected_option_ids, orderAnswers)) {
                            position = jump.jump_topic_id
                            break
                        }
                    }

                }
            }
        }
        return resolveJumpPosition(currentPosition, position)
    }


    /**
     * Whether orderAnswers contains every id of selectedOptionIds
     */
    fun containsAllOptions(selectedOptionIds: List<Int>, orderAnswers: List<Int>): Boolean {
        // An empty selectedOptionIds returns true.
        return selectedOptionIds.all { orderAnswers.contains(it) }
    }


    /**
     * Unknown ids and 0 both fall back to starPosition + 1. That result may equal topicList.size,
     * which moveToNext treats as no topic left.
     */
    fun resolveJumpPosition(
        starPosition: Int,
        jumpTopicId: Int
    ): Int =
        if (topicIdMap[jumpTopicId] != null && jumpTopicId != 0) {
            // A known id maps straight to its index whatever starPosition is, so a jump can move
            // backwards. For example, id 42 at index 6 gives 6 even from position 9.
            topicIdMap[jumpTopicId]!!
        } else {
            starPosition + 1
        }

    /**
     * Every type other than TYPE_JUMP_A goes to the fill-based rules.
     */
    fun findJumpPosition(cardBean: TopicBean, currentPosition: Int) =
        if (cardBean.type == TYPE_JUMP_A) {
            findSelectJumpPosition(cardBean, currentPosition)
        } else {
            findFillJumpPosition(cardBean, currentPosition)
        }

    /**
     * Find the next visible topic and record it as passed
     */
    fun moveToNext(currentPosition: Int): Int {
        // Topics without jump rules default to the following position.
        var position = currentPosition + 1
        val topic = topicList[currentPosition]

        if (topic.type == TYPE_JUMP_A || topic.type == TYPE_JUMP_B) {
            position = findJumpPosition(topic, currentPosition)
        }

        // A target past the end becomes -1 before the visibility scan.
        if (position >= topicList.size) {
            position = -1
        }

        loop@ while (position != -1) {
            // Skips forward past hidden topics. It returns -1 when none is left, including when
            // the start position is already past the last topic.
            if (isPositionVisible(position)) {
                break@loop
            } else {
                position += 1
                if (position >= topicList.size) {
                    position = -1
                    break
                }
            }
        }

        if (-1 != position) {
            // Clearing pass lets this topic's answers count again in association checks.
            topicList[position].pass = false
            // Each call appends, so visiting a position again adds a second entry.
            passedPositions.add(position)
        }

        return position;
    }

    /**
     * With zero or one entry it returns 0 without popping. For example, [0,3,5] pops 5, flags
     * topic 5 as passed and returns 3.
     */
    fun goBack(): Int = passedPositions.run {
        if (isEmpty() || 1 == size) {
            return@run 0
        } else {
            // The popped topic is flagged passed so its answers stop satisfying associations.
            topicList[removeLast()].pass = true
            return@run this.last()
        }
    }

    /**
     * True when the associated topic is not passed and at least one listed option id is missing
     * from its answers. Unknown topic ids and passed topics give false. For example, ids [2,4]
     * with answers [2] give true.
     */
    fun isUnselectedAssociate(associate: TopicBean.Associate): Boolean =
        topicIdMap[associate.associated_topic_id]?.let { result ->
            topicList[result].let { associatedTopic ->
                val answerIds = associatedTopic.answers.mapNotNull(::optionIdOf)
                if (associatedTopic.isPass()) {
                    return@let false
                } else {
                    associate.selected_option_ids.forEach {
                        if (!answerIds.contains(it)) {
                            return true
                        }
                    }
                }
            }
            return@let false
        } ?: false

    /**
     * Applies exactly the same rule as isUnselectedAssociate, so single and multi unselected
     * associates behave alike.
     */
    fun isUnselectedAssociateAlt(associate: TopicBean.Associate): Boolean =
        topicIdMap[associate.associated_topic_id]?.let { result ->
            topicList[result].let { associatedTopic ->
                val answerIds = associatedTopic.answers.mapNotNull(::optionIdOf)
                if (associatedTopic.isPass()) {
                    return@let false
                } else {
                    associate.selected_option_ids.forEach {
                        if (!answerIds.contains(it)) {
                            return true
                        }
                    }
                }
            }
            return@let false
        } ?: false

    /**
     * True only when every listed option id is among the answers of a known, unpassed topic; an
     * empty id list gives true.
     */
    fun isAllAssociateSelected(associate: TopicBean.Associate): Boolean =
        topicIdMap[associate.associated_topic_id]?.let { result ->
            topicList[result].let { associatedTopic ->
                val answerIds = associatedTopic.answers.mapNotNull(::optionIdOf)
                if (associatedTopic.isPass()) {
                    return@let false
                } else {
                    associate.selected_option_ids.forEach {
                        if (!answerIds.contains(it)) {
                            return false
                        }
                    }
                    return true
                }
            }
        } ?: false

    /**
     * True when any listed option id is among the answers of a known, unpassed topic; an empty id
     * list gives false.
     */
    fun isAnyAssociateSelected(associate: TopicBean.Associate): Boolean =
        topicIdMap[associate.associated_topic_id]?.let { result ->
            topicList[result].let { associatedTopic ->
                val answerIds = associatedTopic.answers.mapNotNull(::optionIdOf)
                if (associatedTopic.isPass()) {
                    return@let false
                } else {
                    associate.selected_option_ids.forEach {
                        if (answerIds.contains(it)) {
                            return true
                        }
                    }
                    return false
                }
            }
        } ?: false

    /** A chosen option's id: record cards answer with a SelectOptionItem, survey cards with the option id itself. */
    private fun optionIdOf(answer: Any?): Int? = (answer as? SelectOptionItem)?.option_id ?: (answer as? Number)?.toInt()

    /**
     * Returns -1 for ids not in the map, which canShowRecord treats as not showable.
     */
    fun getPositionOfTopic(topicId: Int): Int = topicIdMap[topicId] ?: -1

    fun getRecordPosition(nextRecord: TopicBean) = getPositionOfTopic(nextRecord.topicId())

    /**
     * Indexes topicList directly, so an out-of-range position throws; moveToNext bounds-checks
     * before calling.
     */
    fun isPositionVisible(needShowPosition: Int): Boolean {
        val topic = topicList[needShowPosition]
        // No association condition, so the topic is always shown.
        if (topic.associated == null) {
            return true
        }
        // The type is equal to 1, which means all associates need to meet the requirements to be displayed;
        // otherwise, one of them needs to meet the requirements to be displayed.
        return if (topic.associated!!.associated_type == 1) {
            // the topic is selected
            topic.associated!!.associate.forEach { associate ->
                if (associate.select_type == SELECT_TYPE_SELECTED && associate.option_type == OPTION_TYPE_SINGLE) {
                    if (!isAllAssociateSelected(associate)) {
                        return false
                    }
                }
                // Is any of these selected
                if (associate.select_type == SELECT_TYPE_SELECTED && associate.option_type == OPTION_TYPE_MULTI) {
                    if (!isAnyAssociateSelected(associate)) {
                        return false
                    }
                }
                // The topic is non-selected
                if (associate.select_type == SELECT_TYPE_UNSELECTED && associate.option_type == OPTION_TYPE_SINGLE) {
                    if (!isUnselectedAssociate(associate)) {
                        return false
                    }
                }
                // Is any of these is non - selected
                if (associate.select_type == SELECT_TYPE_UNSELECTED && associate.option_type == OPTION_TYPE_MULTI) {
                    if (!isUnselectedAssociateAlt(associate)) {
                        return false
                    }
                }
            }
            // Reached when no associate failed. This includes an empty list and associates whose
            // select_type and option_type match none of the four cases, because those are skipped.
            true
        } else {
            // At least one associate needs to be satisfied
            topic.associated!!.associate.forEach { associate ->
                // the topic is selected
                if (associate.select_type == SELECT_TYPE_SELECTED && associate.option_type == OPTION_TYPE_SINGLE) {
                    if (isAllAssociateSelected(associate)) {
                        return true
                    }
                }
                // Is any of these selected
                if (associate.select_type == SELECT_TYPE_SELECTED && associate.option_type == OPTION_TYPE_MULTI) {
                    if (isAnyAssociateSelected(associate)) {
                        return true
                    }
                }
                // The topic is non-selected
                if (associate.select_type == SELECT_TYPE_UNSELECTED && associate.option_type == OPTION_TYPE_SINGLE) {
                    if (isUnselectedAssociate(associate)) {
                        return true
                    }
                }
                // Is any of these is non - selected
                if (associate.select_type == SELECT_TYPE_UNSELECTED && associate.option_type == OPTION_TYPE_MULTI) {
                    if (isUnselectedAssociateAlt(associate)) {
                        return true
                    }
                }
            }
            // Reached when no associate was satisfied, so an empty associate list hides the topic
            // in this mode.
            false
        }
    }
}
