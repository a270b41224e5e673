/*
 * Base fragment that creates its ViewBinding and ViewModel by reflection from its two type
 * arguments, then runs a fixed setup sequence once the view exists. In container mode, the binding
 * root is wrapped in a FrameLayout carrying a status layout, which follows the ViewModel's
 * stateLiveData until a Failure state removes it. Subclasses override initView, observeState and
 * the two ActivityCallbacks hooks.
 */
package cn.garvovia.hms.galtatix.api.framework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.activity.ActivityCallbacks
import app.statelayout.StatusLayoutManager
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import uistate.UiState
import java.lang.reflect.ParameterizedType

/**
 * BaseActivityV1 的 Fragment 版本：根据泛型自动创建 ViewBinding 和 ViewModel
 * 回调顺序：onEnterForeground（请求数据）-> initView -> observeState -> onEnterBackground（绑定视图）
 */
abstract class BaseFragmentV1<VB : ViewBinding, VM : BaseViewModel> : Fragment(), ActivityCallbacks {

    /**
     * 返回true时，内容外包一层容器，并根据ViewModel的状态在其上切换加载/空/错误页
     */
    open fun isBodyContainer(): Boolean {
        return false
    }

    /**
     * 容器模式下覆盖在内容之上的加载/空/错误页
     */
    private val uiDelegate = StatusLayoutManager()

    /**
     * 通过泛型的第二个参数，用NewInstanceFactory创建出VM对象，作用域为当前Fragment
     */
    val viewModel: VM by lazy {
        // This reads the direct generic superclass, so the concrete fragment must extend
        // BaseFragmentV1 itself, with both type arguments as concrete classes. NewInstanceFactory
        // also needs the ViewModel to have a public no-argument constructor.
        val type = javaClass.genericSuperclass as ParameterizedType
        val modelClass: Class<VM> = type.actualTypeArguments[1] as Class<VM>
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(modelClass)
    }

    /**
     * 通过泛型的第一个参数反射调用inflate()创建出VB对象
     */
    val binding: VB by lazy {
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<VB>
        // The one-argument inflate(LayoutInflater) builds a root with no parent; it is built on
        // first access and then kept for the fragment's lifetime.
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        method.invoke(null, layoutInflater) as VB
    }

    /**
     * bodyBinding and requireBinding both return this same lazily built binding.
     */
    val bodyBinding: VB
        get() = binding

    fun requireBinding(): VB = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created once per fragment instance, so a view recreated from the back
        // stack must be detached from its old parent first.
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        if (!isBodyContainer()) {
            return binding.root
        }
        // Only in container mode does the returned view differ from binding.root.
        val bodyContainer = FrameLayout(inflater.context)
        bodyContainer.addView(binding.root)
        uiDelegate.inflate2(inflater)
        uiDelegate.attach2(bodyContainer)
        return bodyContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onEnterForeground runs only when isLoadingEnabled is false; the other steps always run,
        // in this order.
        if (!viewModel.isLoadingEnabled) {
            onEnterForeground()
        }
        initView()
        observeState()
        if (isBodyContainer()) {
            observeUiState()
        }
        onEnterBackground()
    }

    /**
     * 与 BaseActivityV1.observeUiState 相同的状态映射，Failure 时移除状态页并停止观察
     */
    private fun observeUiState() {
        // Observed with viewLifecycleOwner, so the observer goes away with the view.
        viewModel.stateLiveData.observe(viewLifecycleOwner, object : Observer<UiState> {
            override fun onChanged(uiState: UiState) {
                when (uiState) {
                    UiState.Idle -> uiDelegate.showLoading()
                    UiState.Loading -> uiDelegate.showEmpty()
                    UiState.Success -> uiDelegate.showError()
                    UiState.Failure -> {
                        // After detaching and removing the observer, later states no longer change
                        // the screen.
                        uiDelegate.detach()
                        viewModel.stateLiveData.removeObserver(this)
                    }
                }
            }
        })
    }

    /**
     * 初始化视图
     */
    open fun initView() {
    }

    /**
     * 订阅数据
     */
    open fun observeState() {
    }

    override fun onEnterForeground() {
    }

    override fun onEnterBackground() {
    }
}
