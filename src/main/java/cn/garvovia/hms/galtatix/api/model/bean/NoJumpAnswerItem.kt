/*
 * Holds one answer to a topic, with its content as untyped values; toString is written out because
 * this is not a data class.
 */
package cn.garvovia.hms.galtatix.api.model.bean

class NoJumpAnswerItem(
    /**
     * 题目id
     */
    var topic_id: Int = 0,

    /**
     * 内容类型
     */
    var content_type: Int = 0,

    /**
     * 答案id
     */
    var answer_id: Int = 0,

    /**
     * 答案内容
     */
    var answer_content: List<Any> = emptyList()
) {
    override fun toString(): String {
        return "NoJumpAnswerItem(topic_id=$topic_id, content_type=$content_type, answer_id=$answer_id, answer_content=$answer_content)"
    }
}
