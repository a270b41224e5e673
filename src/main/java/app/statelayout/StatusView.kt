/*
 * Interface for views that switch among loading, empty and error states; loadData has an empty
 * default body that implementers may override.
 */
package app.statelayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 *功能：状态视图接口
 *     显示状态前需要先调用inflate2()或attach2()方法
 */

interface StatusView {
    fun inflate2(layoutInflater: LayoutInflater)
    fun getView(): View
    fun attach2(parent: ViewGroup)
    fun detach()
    fun showLoading()
    fun showEmpty()
    fun showError()

    /**
     * 重新加载数据
     */
    fun loadData() {}
}
