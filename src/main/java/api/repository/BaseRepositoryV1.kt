/*
 * Wraps a network call in a Flow that checks connectivity, shows toasts for failures and optional
 * successes, and can cover the top activity with a loading pop while it runs. executeRequest
 * builds the upstream flow on the IO dispatcher. onStart then shows the pop on Main, onCompletion
 * dismisses it, and catch turns any thrown error into a response with code -1. The class is marked
 * deprecated in favour of BaseRepository.
 */
package api.repository

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import toast.ToastUtil
import cn.garvovia.hms.galtatix.api.framework.response.DetailResponse
import cn.garvovia.hms.galtatix.common.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils
import cn.welvebex.hms.ui.pop.LoadingPop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import uistate.UiState

/**
 * 业务：数据仓库基类, 用于提供网络请求的基础方法以及错误处理
 */
@Deprecated("", ReplaceWith("BaseRepository"))
open class BaseRepositoryV1 {
    companion object {
        const val BASE_REPOSITORY_NAME = "BaseRepository"
        const val VERSION = "1"
    }

    fun showErrorToast(e: Throwable) {
        e.printStackTrace()
        ToastUtil.show(app.core.AppContextHolder.getContext().getString(R.string.common_serve_error))
    }

    /**
     * The caller's block runs only when the returned flow is collected, and only its first
     * emission is used.
     */
    suspend fun <T> executeRequest(stateLiveData: MutableLiveData<UiState>? = null, showSuccessToast: Boolean = false, isShowLoading: Boolean = false, block: suspend () -> Flow<DetailResponse<T>>): Flow<DetailResponse<T>> {
        // isShowLoading: a loading pop covers the top page while the request runs.
        var loadingPop: LoadingPop? = null
        return flow<DetailResponse<T>> {
            // With no connection the block is never called, and a response with code -2 is emitted
            // instead.
            if (!NetworkUtils.isConnected()) {
                ToastUtil.show(app.core.AppContextHolder.getContext().getString(R.string.common_net_error))
                val errorResponse = DetailResponse<T>()
                errorResponse.code = -2
                emit(errorResponse)
                return@flow
            }
            stateLiveData?.postValue(UiState.Idle)
            // first() throws if the block's flow is empty, and the catch below turns that into
            // code -1.
            val data = block().first()
            if (!data.isSuccessful) {
                ToastUtil.show(data.message)
            } else if (showSuccessToast) {
                ToastUtil.show(data.message)
            }
            emit(data)
        }.flowOn(Dispatchers.IO).onStart {
            if (isShowLoading) {
                withContext(Dispatchers.Main) {
                    loadingPop = ActivityUtils.getTopActivity()?.let { LoadingPop.create(it) }
                    loadingPop?.show()
                }
            }
        }.onCompletion {
            // onCompletion runs on normal end, on error and on cancellation, so the pop is
            // dismissed in each case.
            withContext(Dispatchers.Main) { loadingPop?.dismiss() }
        }.catch { e ->
            showErrorToast(e)
            val errorResponse = DetailResponse<T>()
            errorResponse.code = -1
            emit(errorResponse)
        }

    }
}
