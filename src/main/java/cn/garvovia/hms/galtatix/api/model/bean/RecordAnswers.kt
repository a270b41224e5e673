/*
 * Bodies for answering and submitting records. Jump records send a topic id, and completion adds
 * the passed topic ids. @SerializedName keeps the JSON keys snake_case while the properties are
 * camelCase. Batch submission returns counts and a message.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 无跳转逻辑记录的答案提交体
 */
class NoJumpAnswer(val answer: List<NoJumpAnswerItem>)

/**
 * 跳转逻辑记录：提交当前题目答案并取下一题
 */
class JumpAnswer(
    @SerializedName("topic_id")
    val topicId: Int,
    val answer: List<NoJumpAnswerItem>
)

/**
 * 跳转逻辑记录：完成记录，带最后一题 id 与通过的题目 id
 */
class CompleteAnswer(
    @SerializedName("topic_id")
    val topicId: Int,
    @SerializedName("pass_topic_ids")
    val passTopicIds: List<Int>,
    val answer: List<NoJumpAnswerItem>
)

/**
 * 批量提交记录
 */
class ReqSubmitRecord(val record_ids: List<Int>)

/**
 * 批量提交结果：fail_count 为 0 表示全部成功，否则 message 为失败原因
 */
class SubmitRecordsResult {
    var success: Int = 0
    var fail_count: Int = 0
    var message: String = ""
}
