/*
 * ViewHolder base for banner pages that looks up child views by id. findView searches fresh on
 * each call, while getCachedView and requireView keep found views in a SparseArray.
 */
package cn.welvebex.hms.ui.banner

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 实现 ViewHolder View 缓存
 */
open class BaseBannerVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val views = SparseArray<View>()
    /**
     * 获取子视图
     */
    open fun <T : View?> findView(@IdRes resId: Int): T? {
        return itemView.findViewById(resId)
    }

    /**
     * 从缓存中去获取子视图 [viewId]
     */
    @SuppressWarnings("unchecked")
    open fun <T : View?> requireView(@IdRes viewId: Int): T {
        return checkNotNull(getCachedView(viewId)) { "No view found with id $viewId" }

    }

    open fun <T : View?> getCachedView(@IdRes viewId: Int): T? {
        var v = views[viewId]
        if (v == null) {
            v = itemView.findViewById(viewId)
            // Misses are not stored, so an absent id is searched again on every call.
            if (v != null) {
                views.put(viewId, v)
            }
        }
        return v as? T
    }
}
