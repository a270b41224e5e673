package cn.garvovia.hms.galtatix.account.page.bind

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import kotlinx.parcelize.Parcelize

/**
 *@Description: 绑定手机号入参
 */
@Parcelize
class BindPhoneProtocol(val wechatToken: Int = 0) : PageProtocol
