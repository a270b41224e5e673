/*
 * Configures a fragment's clock-in screen. attachFragment stores the fragment and its context and
 * registers this object as a lifecycle observer; onDestroy later logs the context's lifecycle
 * state and drops both references. Three initializer factories return lambdas that set up a
 * BindingAdapter and RecyclerView for clock items, selectable results and pictures, passing this
 * instance to the create and bind actions. requestLocation and stopClocking depend on the stored
 * references, so they do nothing before attaching or after destruction.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.clock.item.ClockMapView
import app.clock.item.VisitClockItem
import cn.garvovia.hms.galtatix.api.model.bean.VisitResultItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemResultBinding
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.BindingAdapter
import location.fetchLocation
import app.extension.showPlaceHolder
import permission.requestLocationPermission
import toast.ToastUtil
import app.ui.setViewClickAction

/**
 * 推广模块中与定位打卡相关的绑定逻辑，包括打卡列表、结果列表、图片列表的配置以及定位权限申请。
 */
class ClockBind : DefaultLifecycleObserver {

    /**
     * Set in attachFragment and nulled in onDestroy; requestLocation only proceeds when this is an
     * AppCompatActivity.
     */
    private var context: Context? = null
    private var fragment: ClockMapView? = null
    var isEnabled = false

    /**
     * 取得条目的 ViewBinding 与数据，交给 [p] 处理。
     */
    private inline fun <reified T : ViewBinding, D : VisitClockItem> bindHolderBinding(
        holder: BindingAdapter.BindingViewHolder,
        p: T.(D) -> Unit
    ) {
        val binding = holder.getBinding<T>()
        p(binding, holder.getModel<D>())
    }

    /**
     * Must run before requestLocation or stopClocking can act; requireContext throws if the
     * fragment is not yet attached to a context.
     */
    fun attachFragment(fragment: ClockingFragment) {
        this.fragment = fragment
        fragment.lifecycle.addObserver(this)
        context = fragment.requireContext()
    }

    fun buildDecoration(rv: RecyclerView): ClockBindInitDecoration = ClockBindInitDecoration(rv)


    fun resultRvInitializer(
        onSelect: (String) -> Unit
    ): (BindingAdapter, RecyclerView) -> Unit = { adapter, rv ->
        rv.applySpacing(
            right = 16
        )

        adapter.addType<VisitResultItem>(R.layout.promotion_rv_item_result)

        adapter.onCreate {
            itemView.setViewClickAction {
                val t = getModel<VisitResultItem>()

                // Selects the clicked item and every item before it, and deselects the rest: for
                // results A, B, C, clicking B selects A and B, clears C and calls onSelect with
                // B's label. Models that are not VisitResultItem are skipped.
                adapter.models?.listIterator()?.apply {
                    // 被点击的条目及其之前的条目为选中，之后的条目取消选中
                    var last = false
                    while (hasNext()) {
                        val d = next() as? VisitResultItem
                        d?.isSelect = !last
                        if (d != null && d == t) {
                            onSelect(d.label)
                            last = true
                        }
                    }
                    // Redraws all rows so each star shows the new selection.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        adapter.onBind {
            val binding = getBinding<PromotionRvItemResultBinding>()
            val d = getModel<VisitResultItem>()

            binding.ivStar.setImageResource(
                if (d.isSelect) {
                    R.drawable.promotion_ic_wjx_yes
                } else {
                    R.drawable.promotion_ic_wjx_no
                }
            )
        }
    }

    /**
     * Row creation is delegated to PictureViewHolderCreateAction, which receives this bind, the
     * picture list and the outer row's holder.
     */
    fun pictureRvInitializer(
        holder: BindingAdapter.BindingViewHolder
    ): (BindingAdapter, RecyclerView) -> Unit = { adapter, rv ->
        rv.applySpacing(
            left = 8,
            right = 8
        )

        adapter.addType<String>(R.layout.promotion_rv_item_img)

        adapter.onCreate(PictureViewHolderCreateAction(this@ClockBind, rv, holder))

        adapter.onBind(PictureBindAction)
    }

    fun requestLocation(
        onResult: (lon: String, lat: Double, lng: Double) -> Unit
    ) {
        context?.apply {
            // The grant result arrives in a callback; on denial only a toast is shown and onResult
            // is never called.
            requestLocationPermission { granted ->
                if (granted) {
                    (context as? AppCompatActivity)?.apply {
                        showPlaceHolder()
                        lifecycleScope.fetchLocation { LocationFetchAction(this, onResult).invoke() }
                    }
                } else {
                    ToastUtil.show("定位服务未开启，请手动打开")
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        context?.apply {
            // Only logs which lifecycle states the context has reached; it does not affect the
            // cleanup below.
            if (this is LifecycleOwner) {
                LogUtils.d(
                    lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED),
                    lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED),
                    lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED),
                    lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED),
                )
            }
        }
        // Dropping both references avoids holding the destroyed fragment; afterwards
        // requestLocation and stopClocking do nothing.
        context = null
        fragment = null
    }

    /**
     * Each VisitClockItem's layout is picked by VisitLayoutResolver, and the item decoration comes
     * from buildDecoration.
     */
    fun clockRvInitializer(): (BindingAdapter, RecyclerView) -> Unit = { adapter, rv ->

        rv.addItemDecoration(buildDecoration(rv))

        adapter.addType<VisitClockItem>(VisitLayoutResolver)

        adapter.onCreate(ClockBindOnCreate(this@ClockBind))

        adapter.onBind(ClockBindBindAction(this@ClockBind))
    }

    fun stopClocking() {
        fragment?.show()
    }

    /**
     * These accessors let other classes in this feature reach the private fragment field and the
     * initializers through an explicit ClockBind.
     */
    companion object {
        fun getFragment(bind: ClockBind): ClockMapView? = bind.fragment

        fun requestLocationOf(bind: ClockBind, onResult: (lon: String, lat: Double, lng: Double) -> Unit) =
            bind.requestLocation(onResult)

        fun pictureRvInitializerOf(bind: ClockBind, holder: BindingAdapter.BindingViewHolder) =
            bind.pictureRvInitializer(holder)

        fun resultRvInitializerOf(bind: ClockBind, onSelect: (String) -> Unit) =
            bind.resultRvInitializer(onSelect)
    }
}
