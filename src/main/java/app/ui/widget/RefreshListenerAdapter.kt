package app.ui.widget

import android.annotation.SuppressLint
import qd.c_2
import qd.d_2
import qd.f_2
import rd.b_2
import td.f_2 as RefreshListener

/**
 * 刷新加载监听  的 适配器
 */
open class RefreshListenerAdapter : RefreshListener {

    /**
     * Every callback is empty, so subclasses override only the events they need. SuppressLint only
     * silences the restricted-API lint warning on this override.
     */
    @SuppressLint("RestrictedApi")
    override fun b(refreshLayout: f_2, oldState: b_2, newState: b_2) {

    }

    override fun R(component: c_2?, height: Int, extendHeight: Int) {

    }

    override fun Q(component: d_2?, height: Int, extendHeight: Int) {

    }

    override fun D(component: d_2?, height: Int, extendHeight: Int) {

    }

    override fun u(refreshLayout: f_2) {

    }

    override fun P(component: c_2?, success: Boolean) {

    }

    override fun b0(component: c_2?, height: Int, extendHeight: Int) {

    }

    override fun U(component: d_2?, success: Boolean) {

    }

    override fun M(component: d_2?, isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun w(component: c_2?, isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun X(refreshLayout: f_2) {

    }
}
