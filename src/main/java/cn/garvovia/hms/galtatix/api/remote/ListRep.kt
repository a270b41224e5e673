/*
 * Carries one page of items; list starts empty when nothing sets it.
 */
package cn.garvovia.hms.galtatix.api.remote

import androidx.annotation.Keep

/**
 * 分页列表接口的 data 部分：当前页的数据。
 */
@Keep
class ListRep<T> {
    var list: List<T> = emptyList()
}
