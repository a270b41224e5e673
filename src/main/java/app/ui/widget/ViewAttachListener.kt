package app.ui.widget

import android.view.View

/**
 * View 的生命周期监听
 */
interface ViewAttachListener {
    /**
     * View 挂载到window
     */
    fun onAttached(attachView: View)

    /**
     * View 从 Window 移除
     */
    fun onDetached(detachView: View)
}
