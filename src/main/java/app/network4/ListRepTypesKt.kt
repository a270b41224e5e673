/*
 * Shorthand for a BaseResponse whose payload is a ListRep of T.
 */
package app.network4

import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import cn.garvovia.hms.galtatix.api.remote.ListRep

typealias BaseListRep<T> = BaseResponse<ListRep<T>>
