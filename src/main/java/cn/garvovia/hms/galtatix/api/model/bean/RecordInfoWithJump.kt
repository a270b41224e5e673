/*
 * Jump record detail, whose getTopicId picks the topic where answering resumes.
 */
package cn.garvovia.hms.galtatix.api.model.bean

/**
 * 跳转逻辑记录的详情：模板题目（带跳转/关联信息）与已作答的题目
 */
class RecordInfoWithJump {
    var template_info: TemplateInfo? = null
    var answer_info: AnswerInfo? = null

    class TemplateInfo {
        var topics: List<TopicBean> = emptyList()
    }

    class AnswerInfo {
        /**
         * 已作答的题目（原样转成 json 后再解析成卡片）
         */
        var topics: List<Any> = emptyList()
        var submit_status: Int = 0
        var complete_status: Int = 0
    }

    /**
     * 当前（最后作答）题目的 id；没有作答时为模板第一题
     */
    fun getTopicId(): Int {
        val answered = answer_info?.topics?.lastOrNull() as? Map<*, *>
        // The last answered topic is read as a map, and any Number id is accepted, so 12.0 becomes
        // 12. If there is no usable id, the template's first topic is used, and failing that, 0.
        val id = (answered?.get("id") as? Number)?.toInt()
        return id ?: template_info?.topics?.firstOrNull()?.topicId() ?: 0
    }
}
