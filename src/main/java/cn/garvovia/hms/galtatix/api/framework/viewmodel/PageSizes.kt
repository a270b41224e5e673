/*
 * Shared page sizes; SIZE_FIFTEEN equals BaseViewModel.PAGE_SIZE.
 */
package cn.garvovia.hms.galtatix.api.framework.viewmodel

/**
 * @description: 页面的常用数据
 */
object PageSizes {
    const val SIZE_ONE = 1
    const val SIZE_FIVE = 5
    const val SIZE_TEN = 10
    const val SIZE_FIFTEEN = 15
}
