/*
 * Turns a submit result into one string for onMessage.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import cn.garvovia.hms.galtatix.api.model.bean.SubmitRecordsResult

// 提交成功后回传提示文字，全部成功时为空
class SubmitSuccessHandler(private val onMessage: (String) -> Unit) {
    fun onResult(result: SubmitRecordsResult) {
        // Only an exact 0 gives the empty string, while fail_count 3, for example, passes
        // result.message through.
        if (result.fail_count == 0) {
            onMessage("")
        } else {
            onMessage(result.message)
        }
    }
}
