/*
 * Base for BaseQuickAdapter lists whose rows use a generated ViewBinding. Each holder is built by
 * reading the subclass's second type argument and calling that binding class's static inflate,
 * then handed to onViewHolderCreated. Binding skips null items and passes the holder, binding,
 * position and item to bindItem. showEmptyView installs a state layout with a 70dp top margin.
 */
package cn.welvebex.hms.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import app.display.dp
import com.chad.library.adapter4.BaseQuickAdapter
import java.lang.reflect.ParameterizedType

abstract class RvViewBindingAdapter<T : Any, VB : ViewBinding> : BaseQuickAdapter<T, ViewBindingVH<VB>>() {
    protected fun showEmptyView(
        context: Context, @LayoutRes layoutRes: Int,
        callback: ((View) -> Unit)? = null
    ) {
        // 构建一个空布局
        setStateViewLayout(context, layoutRes)
        // 在获取到 emptying 布局 View 后修改布局属性
        (stateView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Applied only when the state view's layout params support margins.
            it.topMargin = 70.dp.toInt()
        }
        // 如果还有额外操作的话在这里额外处理
        callback?.let { stateView?.let(it) }
    }

    override fun onBindViewHolder(holder: ViewBindingVH<VB>, position: Int, item: T?) {
        item ?: return
        bindItem(holder, holder.viewBinding, position, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewBindingVH<VB> {
        val binding = createBinding(context, parent)
        val holder = ViewBindingVH(binding)
        onViewHolderCreated(holder)
        return holder
    }

    protected open fun onViewHolderCreated(vh: ViewBindingVH<VB>) {

    }

    protected abstract fun bindItem(holder: ViewBindingVH<VB>, binding: VB, position: Int, item: T)

    private fun createBinding(ctx: Context, parent: ViewGroup): VB {
        //通过反射创建ViewBinding实例
        val cls = ((javaClass.genericSuperclass) as ParameterizedType).actualTypeArguments[1] as Class<*>
        val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        return inflate.invoke(null, LayoutInflater.from(ctx), parent, false) as VB
    }
}
