// Stand-in for BRV's BindingAdapter (com.drake.brv, library not served): a multi-type RecyclerView
// adapter. Each model class is mapped to an item layout (addType), the layout id is the view type,
// onCreate runs once per new holder and onBind each time a holder shows a model.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class -> layout chooser (model, position) -> layout id. */
    val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** The shown models; a list that is not an ArrayList is copied so addModels can append. */
    var models: List<Any?>? = null
        set(value) {
            field = when (value) {
                null -> null
                is ArrayList -> value
                else -> value.toMutableList()
            }
            notifyDataSetChanged()
        }

    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val current = this.models
        if (current == null) {
            this.models = models
            return
        }
        @Suppress("UNCHECKED_CAST")
        val list = current as MutableList<Any?>
        val start = list.size
        list.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    fun getModel(position: Int): Any? = models?.getOrNull(position)

    private companion object {
        val itemViewTypeField = RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType")
            .apply { isAccessible = true }
    }

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position] ?: error("Null model at position $position")
        val chooser = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: error("Please add item model type : addType<${model.javaClass.name}>(R.layout.item)")
        return model.chooser(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        // onCreate blocks read the holder's itemViewType (a layout id), which RecyclerView itself sets
        // only after this returns: set it first.
        itemViewTypeField.setInt(holder, viewType)
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = getModel(position)
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** The binding of the item view, made on first getBinding() and kept for the holder. */
        var viewBinding: ViewBinding? = null

        @PublishedApi
        internal var _data: Any? = null

        /** Position of the bound model in [models]. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        @Suppress("UNCHECKED_CAST")
        inline fun <reified B : ViewBinding> getBinding(): B {
            val cached = viewBinding
            if (cached is B) return cached
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!
    }
}
