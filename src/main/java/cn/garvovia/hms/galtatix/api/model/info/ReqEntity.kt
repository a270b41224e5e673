/*
 * Paging key names "page" and "page_size", and a default size of 20.
 */
package cn.garvovia.hms.galtatix.api.model.info

const val pageKey = "page"

const val pageSizeKey = "page_size"

const val defaultPageSize = 20
