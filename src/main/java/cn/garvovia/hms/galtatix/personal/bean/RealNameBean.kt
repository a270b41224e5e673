/*
 * Holds real-name details. The two id-card image fields are nullable, while the text fields
 * default to empty and audit_status defaults to 0, the not-submitted state.
 */
package cn.garvovia.hms.galtatix.personal.bean

import androidx.annotation.Keep
import cn.garvovia.hms.galtatix.api.business.FileInfoBean

/**
 * 实名认证信息（get_real_name_info）。audit_status: 0 未提交, 1 审核中, 2 未通过, 3 已通过
 */
@Keep
class RealNameBean {
    var realname: String = ""
    var idcard: String = ""
    var audit_status: Int = 0
    var audit_remark: String = ""
    var idcard_front_file_id_data: FileInfoBean? = null
    var idcard_back_file_id_data: FileInfoBean? = null
}
