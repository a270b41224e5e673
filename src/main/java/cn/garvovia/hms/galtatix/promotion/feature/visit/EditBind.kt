/*
 * Produces setup lambdas for BRV lists: visit clock items, a rating-style result list and an image
 * grid with preview and delete actions. Call attach first. It stores the context, and also the
 * context as a ClockPanel when it is one. It registers this object with the activity lifecycle so
 * that onDestroy clears both references. The binder objects receive this instance so they can
 * reach that shared state.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.clock.item.ClockPanel
import app.clock.item.VisitClockItem
import app.clock.item.VisitDetailImg
import app.ui.photo.showPhotoDetail
import app.ui.setSingleClickWithTag
import app.ui.setViewClickAction
import cn.garvovia.hms.galtatix.api.model.bean.VisitImageItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemResultBinding
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import com.drake.brv.BindingAdapter

class EditBind : DefaultLifecycleObserver {
    var owner: ClockPanel? = null
    var context: Context? = null

    /**
     * Creates the view binding on first use by calling the binding class's static bind(View)
     * through reflection, then caches it on the holder so reflection runs only once per holder.
     */
    private inline fun <reified T : ViewBinding, reified D : VisitClockItem> bindViewBinding(
            holder: BindingAdapter.BindingViewHolder,
            block: T.(D) -> Unit
    ) {
        if (holder.viewBinding == null) {
            val method = T::class.java.getMethod("bind", android.view.View::class.java)
            holder.viewBinding = method.invoke(null, holder.itemView) as T
        }

        return (holder.viewBinding as T).block(holder.getModel<D>())
    }

    fun attach(context: Context) {
        // Stays null when the context is not a ClockPanel, which turns the validity check and
        // close into no-ops.
        this.owner = context as? ClockPanel
        this.context = context
        (context as? FragmentActivity)?.lifecycle?.addObserver(this)
    }

    /**
     * Returns the setup as a lambda instead of running it, so the caller decides when the adapter
     * and list are ready.
     */
    fun onBind() = { adapter: BindingAdapter, rv: RecyclerView ->
        rv.applySpacing(8, 8, 8)
        adapter.addType<VisitClockItem>(LayoutResolver)
        adapter.onCreate(CreateItemBinder(this))
        adapter.onBind(VisitItemBinder(this))
    }

    fun initResultRv(onSelected: (String) -> Unit): (BindingAdapter, RecyclerView) -> Unit {
        return { adapter, rv ->
            rv.applySpacing(right = 16)
            adapter.addType<VisitResultItem>(R.layout.promotion_rv_item_result)
            adapter.onCreate {
                owner?.let {
                    // An invalid panel leaves this holder without a click handler, and that holder
                    // keeps no click handler after it is recycled.
                    if (!it.isValid()) {
                        return@onCreate
                    }
                }
                itemView.setSingleClickWithTag {
                    val clicked = getModel<VisitResultItem>()
                    adapter.models?.listIterator()?.let { iterator ->
                        // Selects every item up to and including the clicked one
                        var isOnce = false
                        while (iterator.hasNext()) {
                            (iterator.next() as? VisitResultItem)?.let { item ->
                                item.isSelect = !isOnce
                                if (item == clicked) {
                                    onSelected.invoke(item.label)
                                    isOnce = true
                                }
                            }
                        }
                        // Refreshes the whole list because one click can change the selection of
                        // many rows.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            adapter.onBind {
                val binding = getBinding<PromotionRvItemResultBinding>()
                // The star image mirrors the isSelect flag that the click handler sets.
                binding.ivStar.setImageResource(if (getModel<VisitResultItem>().isSelect) R.drawable.promotion_ic_wjx_yes else R.drawable.promotion_ic_wjx_no)
            }
        }
    }

    fun initRvPicture(holder: BindingAdapter.BindingViewHolder): (BindingAdapter, RecyclerView) -> Unit {
        return { adapter, rv ->
            rv.applySpacing(8, right = 8)

            adapter.addType<VisitImageItem>(R.layout.promotion_rv_item_img)
            adapter.onCreate {
                itemView.setViewClickAction {
                    val item = getModel<VisitImageItem>()
                    when {
                        // Tapping an empty slot confirms the panel, and tapping a locked image
                        // opens a preview. A changeable, non-empty image does nothing.
                        item.isEmpty() -> {
                            close()
                        }
                        !item.canChange -> {
                            context.showPhotoDetail(item.file_url)
                        }
                    }
                }
                findView<View>(R.id.u_iv_del).setViewClickAction {
                    val item = getModel<VisitImageItem>()
                    (rv.tag as? VisitDetailImg)?.let {
                        it.removeImage(item)
                        holder.adapter.notifyItemChanged(holder.modelPosition)
                    }
                }
            }
            adapter.onBind(ImageItemBinder)
        }
    }

    private fun close() {
        owner?.onConfirm()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Qualified because the parameter named owner hides the field.
        this@EditBind.owner = null
        context = null
    }
}
