/*
 * Manages a container view that shows one of three state views, loading, empty or error, inside a
 * parent layout. attach2 inflates the container once, remembers the parent and adds the container
 * to it. Each show call re-attaches the container if it was detached, inflates its state view
 * lazily from a stub on first use or makes it visible again, then hides the other created state
 * views through showOnly. detach removes the container with a delayed transition but keeps every
 * binding, so later show calls reuse them. Show calls do nothing until inflate2 or attach2 has
 * run.
 */
package app.statelayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import cn.garvovia.hms.galtatix.common.databinding.CommonContainerLoadingBinding
import cn.garvovia.hms.galtatix.common.databinding.CommonViewEmptyBinding
import cn.garvovia.hms.galtatix.common.databinding.CommonViewErrorBinding
import cn.garvovia.hms.galtatix.common.databinding.CommonViewLoadingBinding

open class StatusLayoutManager : StatusView {

    lateinit var loadingBinding: CommonContainerLoadingBinding
    lateinit var viewLoadingBinding: CommonViewLoadingBinding
    lateinit var viewEmptyBinding: CommonViewEmptyBinding
    lateinit var viewErrorBinding: CommonViewErrorBinding
    /**
     * Set only by attach2; if only inflate2 was called, show calls cannot add the container to any
     * parent.
     */
    lateinit var parentView: ViewGroup


    /*创建一个LoadingView对象*/
    override fun inflate2(layoutInflater: LayoutInflater) {
        // Repeated attach calls reuse the existing container instead of replacing one that may
        // already sit in a parent.
        if (!this::loadingBinding.isInitialized) {
            loadingBinding = CommonContainerLoadingBinding.inflate(layoutInflater)
        }
    }

    override fun getView(): View {
        return loadingBinding.root
    }

    /*创建状态布局，并把此布局添加到指定父布局*/
    override fun attach2(parent: ViewGroup) {
        parentView = parent
        val layoutInflater = LayoutInflater.from(parent.context)
        inflate2(layoutInflater)
        // Adding a view that already has a parent throws, so a root still in any parent is left
        // where it is.
        if (loadingBinding.root.parent == null) {
            parent.addView(loadingBinding.root)
        }
    }

    /*移除状态视图*/
    override fun detach() {
        if (!this::loadingBinding.isInitialized) return
        val parent = loadingBinding.root.parent
        if (parent is ViewGroup) {
            // Starting the transition before removal animates the parent's layout change.
            TransitionManager.beginDelayedTransition(parent)
            parent.removeView(loadingBinding.root)
        }
    }

    /*隐藏除指定视图以外已创建的状态视图*/
    fun showOnly(binding: ViewBinding?) {
        // Bindings not yet created are skipped, and passing null hides every created state view.
        if (this::viewLoadingBinding.isInitialized && viewLoadingBinding != binding) {
            viewLoadingBinding.root.visibility = View.GONE
        }
        if (this::viewEmptyBinding.isInitialized && viewEmptyBinding != binding) {
            viewEmptyBinding.root.visibility = View.GONE
        }
        if (this::viewErrorBinding.isInitialized && viewErrorBinding != binding) {
            viewErrorBinding.root.visibility = View.GONE
        }
    }

    /*显示错误状态布局*/
    override fun showError() {
        if (!this::loadingBinding.isInitialized) return
        if (this::parentView.isInitialized) {
            attach2(parentView)
        }
        // A stub can be inflated only once, so the binding is created on the first show and later
        // shows only toggle visibility.
        if (!this::viewErrorBinding.isInitialized) {
            viewErrorBinding = CommonViewErrorBinding.bind(this.loadingBinding.errorStub.inflate())
        } else {
            viewErrorBinding.root.visibility = View.VISIBLE
        }
        showOnly(viewErrorBinding)
    }

    /*显示空状态布局*/
    override fun showEmpty() {
        if (!this::loadingBinding.isInitialized) return
        if (this::parentView.isInitialized) {
            attach2(parentView)
        }
        if (!this::viewEmptyBinding.isInitialized) {
            viewEmptyBinding = CommonViewEmptyBinding.bind(this.loadingBinding.emptyStub.inflate())
        } else {
            viewEmptyBinding.root.visibility = View.VISIBLE
        }
        showOnly(viewEmptyBinding)
    }

    /*显示加载状态布局*/
    override fun showLoading() {
        if (!this::loadingBinding.isInitialized) return
        if (this::parentView.isInitialized) {
            attach2(parentView)
        }
        if (!this::viewLoadingBinding.isInitialized) {
            viewLoadingBinding = CommonViewLoadingBinding.bind(this.loadingBinding.loadingStub.inflate())
            // progressBar.show runs only on first inflation; later calls just make the view
            // visible again.
            viewLoadingBinding.progressBar.show()
        } else {
            viewLoadingBinding.root.visibility = View.VISIBLE
        }
        showOnly(viewLoadingBinding)
    }

}
