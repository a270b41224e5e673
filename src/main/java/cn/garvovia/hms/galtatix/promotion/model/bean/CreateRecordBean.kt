/*
 * Result of creating a record. Both fields read 0 until a response fills them.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

/**
 * 新建记录的结果：记录 id 与是否为跳转逻辑记录
 */
class CreateRecordBean {
    var record_id: Long = 0L
    var logic_type: Int = 0
}
