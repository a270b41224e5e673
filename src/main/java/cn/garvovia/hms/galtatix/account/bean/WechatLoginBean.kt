package cn.garvovia.hms.galtatix.account.bean

import androidx.annotation.Keep

/**
 * 微信登录返回：is_bind 为 0 时需先绑定手机号（带 wechat_id），否则直接使用 token 登录
 */
@Keep
class WechatLoginBean(
    var wechat_id: Int = 0,
    var is_bind: Int = 0,
    var token: String = ""
)
