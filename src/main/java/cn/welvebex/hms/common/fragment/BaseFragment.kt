/*
 * Base fragment that inflates its view binding by reflection from the subclass's type argument. It
 * keeps the binding until the fragment itself is destroyed and reuses its root when the view is
 * recreated. After the view is created it runs onRestoreState, then onInitData, then onViewReady,
 * and it counts resumes.
 */
package cn.welvebex.hms.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<T : ViewBinding> : Fragment() {


    /**
     * Set on the first onCreateView and cleared only in onDestroy, so the same views survive view
     * recreation.
     */
    private var _binding: T? = null

    /**
     * When no binding is held, this inflates a fresh one with no parent and does not store it.
     */
    protected val binding: T get() = _binding ?: inflateBinding(LayoutInflater.from(requireContext()),null)

    /**
     * 当视图创建好后的回调方法
     */
    abstract fun onInitData(savedInstanceState: Bundle?, arguments: Bundle?)

    /**
     * 在数据初始化开始处理数据前处理状态数据方法
     */
    abstract fun onRestoreState(savedInstanceState: Bundle?, arguments: Bundle?)

    /**
     * 视图准备完成
     */
    protected open fun onViewReady() {

    }

    /**
     * 在onViewCreated中调用，先处理状态数据，再初始化数据。
     */
    protected open fun loadData(savedInstanceState: Bundle?) {
        onRestoreState(savedInstanceState, arguments)
        onInitData(savedInstanceState, arguments)
    }

    /**
     * True before the first resume (count 0) and during it (count 1); after a second onResume the
     * count is 2 and this turns false.
     */
    open fun isFirstVisit(): Boolean = resumeCount <= 1

    private var resumeCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = inflateBinding(inflater, container)
            return binding.root
        }
        // A reused root may still sit in its previous container, and a view that has a parent
        // cannot be added again, so it is detached first.
        val parent = binding.root.parent
        if (parent is ViewGroup) {
            parent.removeView(binding.root)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        resumeCount += 1
        onResumeCountChanged(resumeCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData(savedInstanceState = savedInstanceState)
        onViewReady()
    }

    /**
     * 是否处于恢复状态
     */
    fun hasResumed(): Boolean = resumeCount > 1

    open fun onResumeCountChanged(count: Int) {
    }

    /**
     * Reads the first type argument of the direct superclass, so the subclass must extend
     * BaseFragment<SomeBinding> directly; calls the binding's static inflate with attachToParent
     * false and throws via requireActivity if detached.
     */
    @Suppress("UNCHECKED_CAST")
    fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): T {
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        val method = clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // 确保已附加到Activity
        requireActivity()
        return method.invoke(
            null,
            inflater,
            container,
            false
        ) as T
    }

}
