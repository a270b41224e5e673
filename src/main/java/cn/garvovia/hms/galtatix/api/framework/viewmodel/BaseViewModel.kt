package cn.garvovia.hms.galtatix.api.framework.viewmodel

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extension.showPlaceHolder
import app.extension.resetPageState
import uistate.UiState

/**
 * ViewmodelBase类
 *
 */

open class BaseViewModel : ViewModel() {


    companion object {

        /**
         * 页码起始值
         */
        const val PAGE_START = 1

        /**
         * 正常的分页的页码大小
         */
        const val PAGE_SIZE = 15
    }

    var isLoadingEnabled: Boolean = false

    /**
     * 页面状态
     */
    val stateLiveData: MutableLiveData<UiState> by lazy { MutableLiveData<UiState>() }

    /**
     * 是否是Loading状态的LiveData
     */
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * 请求结果，是否是处于错误里
     */
    fun onResult(isError: Boolean) {
        if (isError) {
            // An error that arrives while the page is still loading is not shown, so the loading
            // state stays.
            if (stateLiveData.value != UiState.Idle) showError()
        } else showSuccess()
    }

    /**
     * Loading
     */
    fun showLoading() {
        this.stateLiveData.value = UiState.Idle
    }

    /**
     * 显示成功
     */
    fun showSuccess() {
        this.stateLiveData.value = UiState.Failure
    }

    /**
     * 显示空
     */
    fun showEmpty() {
        this.stateLiveData.value = UiState.Loading
    }

    /**
     * 显示异常
     */
    fun showError() {
        this.stateLiveData.value = UiState.Success
    }

    /**
     * 观察loading
     */
    fun observeLoading(lifecycleOwner: LifecycleOwner) {
        // true hands off to showPlaceHolder and false to resetPageState. A Fragment without an
        // activity, or any other owner, is ignored.
        loadingLiveData.observe(lifecycleOwner) { loading ->
            if (loading) {
                if (lifecycleOwner is Activity) {
                    lifecycleOwner.showPlaceHolder()
                } else if (lifecycleOwner is Fragment) {
                    lifecycleOwner.activity?.showPlaceHolder()
                }
            } else {
                if (lifecycleOwner is Activity) {
                    lifecycleOwner.resetPageState()
                } else if (lifecycleOwner is Fragment) {
                    lifecycleOwner.activity?.resetPageState()
                }

            }
        }
    }

    /**
     * 显示页面加载中
     */
    fun showPageLoading(show: Boolean) {
        if (show) showLoading()
    }

    /**
     * 请求结束，按是否成功显示内容或异常
     */
    fun hideLoading(success: Boolean) = onResult(!success)

    /**
     * 绑定Activity
     */
    open fun onBindActivity(activity: Activity) {

    }
}
