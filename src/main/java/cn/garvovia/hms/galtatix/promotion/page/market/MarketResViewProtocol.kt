/*
 * Holds the Parcelable page parameters for the market research page: a market type, a record ID
 * and a logic type, which defaults to TYPE_DEFAULT.
 */
package cn.garvovia.hms.galtatix.promotion.page.market

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import kotlinx.parcelize.Parcelize

/**
 * 该类是一个简单的POJO对象，用于载入页面所需要的数据。
 *
 */
@Parcelize
class MarketResViewProtocol(
    /* 类型 */
    var marketType: Int = 0,
    /* 记录 ID */
    var recordId: Long = 0,
    /* 逻辑类型 */
    var logicType: Int = TYPE_DEFAULT,
) : PageProtocol {

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_DEFAULT = 0
    }
}
