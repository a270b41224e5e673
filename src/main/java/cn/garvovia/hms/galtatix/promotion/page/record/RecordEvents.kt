/*
 * Event keys the record screen posts to save a draft or delete a record.
 */
package cn.garvovia.hms.galtatix.promotion.page.record

object RecordEvents {

    // 推广记录详情，保存修改
    const val SAVE_DRAFT = "savaDraft"

    // 推广记录详情，删除记录
    const val DELETE_RECORD = "deleteRecord"
}
