package cn.garvovia.hms.galtatix.account.bean

import androidx.annotation.Keep

/**
 * 找回密码第一步（手机号验证）的返回：第二步设置新密码时回传 mr_id 和 phone
 */
@Keep
class ChangePasswordStep1Bean(
    var mr_id: String = "",
    var phone: String = ""
)
