/*
 * Carries the bound account's nick name, which is null when not sent.
 */
package cn.garvovia.hms.galtatix.personal.bean

import androidx.annotation.Keep

/**
 * 绑定微信结果
 */
@Keep
class BindWechatBean {
    var nick_name: String? = null
}
