/*
 * Two flags, both false until set, saying which apps are open.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import androidx.annotation.Keep

/**
 * 当前企业开放的应用：推广(cso)、流向查询(flow_search)
 */
@Keep
class AppCenter {
    var cso: Boolean = false
    var flow_search: Boolean = false
}
