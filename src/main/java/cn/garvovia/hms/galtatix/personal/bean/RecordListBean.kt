/*
 * Wraps the resume cards under list, which is null when the server omits it.
 */
package cn.garvovia.hms.galtatix.personal.bean

import androidx.annotation.Keep
import cn.garvovia.hms.galtatix.personal.bean.card.RecordCardBean

/**
 * 简历列表（resume_lists）
 */
@Keep
class RecordListBean {
    var list: ArrayList<RecordCardBean>? = null
}
