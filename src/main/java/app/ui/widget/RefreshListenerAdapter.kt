/*
 * Gives each refresh-layout listener callback an empty body, so a subclass overrides only the
 * events it cares about and the rest are ignored.
 */
package app.ui.widget

import android.annotation.SuppressLint
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener as RefreshListener

/**
 * 刷新加载监听  的 适配器
 */
open class RefreshListenerAdapter : RefreshListener {

    /**
     * Only this override carries the lint suppression for restricted API use.
     */
    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    override fun onHeaderReleased(component: RefreshHeader?, height: Int, extendHeight: Int) {

    }

    override fun onFooterReleased(component: RefreshFooter?, height: Int, extendHeight: Int) {

    }

    override fun onFooterStartAnimator(component: RefreshFooter?, height: Int, extendHeight: Int) {

    }

    /**
     * Left empty, so a pulled refresh is not handled until a subclass overrides this method.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onHeaderFinish(component: RefreshHeader?, success: Boolean) {

    }

    override fun onHeaderStartAnimator(component: RefreshHeader?, height: Int, extendHeight: Int) {

    }

    override fun onFooterFinish(component: RefreshFooter?, success: Boolean) {

    }

    override fun onFooterMoving(component: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onHeaderMoving(component: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    /**
     * As with onRefresh, a load-more triggered while only this base class is in use does nothing.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }
}
