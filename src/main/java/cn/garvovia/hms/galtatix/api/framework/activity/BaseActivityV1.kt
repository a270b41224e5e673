/*
 * Creates a base activity that builds a ViewBinding and a ViewModel by reflection from its two
 * type arguments, and places the binding's root in a shared container layout. onCreate sets the
 * container as the content view and binds the ViewModel. It then takes one of two paths, chosen by
 * isContentInflatedByActivity. In the first, it attaches the content at once. In the second, it
 * attaches a status view to flContent, inflates the binding on a background dispatcher, and
 * follows the ViewModel's state LiveData until the Failure state removes the status view.
 * Status-view calls go to a private StatusLayoutManager.
 */
package cn.garvovia.hms.galtatix.api.framework.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.activity.ActivityCallbacks
import app.statelayout.StatusLayoutManager
import app.statelayout.StatusView
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.common.databinding.CommonActivityContainerBinding
import cn.garvovia.hms.galtatix.common.databinding.CommonViewTitleBinding
import cn.welvebex.hms.ui.pop.LoadingPop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uistate.UiState
import java.lang.reflect.ParameterizedType

/**
 * 我们只需要将BaseActivityV1的泛型传递给它，就可以自动帮我们创建好ViewBinding对象和ViewModel对象
 * 有了ViewBinding对象，代码中就再也不用写findViewById了
 */
abstract class BaseActivityV1<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(), StatusView, ActivityCallbacks {
    @SuppressLint("SourceLockedOrientationActivity")
    open fun setupOrientation() {
    }

    /**
     * 返回true时，内容视图在协程中创建，并根据ViewModel的状态切换加载/空/错误页
     */
    open fun isContentInflatedByActivity(): Boolean {
        // With the default false, onCreate takes the synchronous branch, so the content is
        // attached and initView runs before onCreate returns.
        return false
    }

    val className: String by lazy { javaClass.simpleName }

    override fun onEnterForeground() {
    }

    /**
     * 内容视图添加后初始化页面
     */
    open fun initView() {
    }

    override fun onEnterBackground() {
        // Both branches of onCreate call this right after attachContentView, so initView runs with
        // the content binding already in the view hierarchy.
        initView()
    }

    // 创建一个loading
    val loadingPop: LoadingPop by lazy { LoadingPop.create(this) }

    /**
     * The default is 5 * 1000L = 5000. It is stored on the LoadingPop before show, so each call
     * can set its own duration.
     */
    fun showLoadingWithTimeout(duration: Long = 5 * 1000L) {
        loadingPop.waitDismissLong = duration
        loadingPop.show()
    }

    fun dismissLoading() {
        loadingPop.dismiss()
    }

    /**
     * There is one delegate per activity, and every StatusView method below forwards to it.
     */
    private val uiDelegate = StatusLayoutManager()
    override fun inflate2(layoutInflater: LayoutInflater) {
        uiDelegate.inflate2(layoutInflater)
    }

    override fun attach2(parent: ViewGroup) {
        uiDelegate.attach2(parent)
    }

    override fun detach() {
        uiDelegate.detach()
    }

    override fun showLoading() {
        uiDelegate.showLoading()
    }

    override fun showError() {
        uiDelegate.showError()
    }

    override fun showEmpty() {
        uiDelegate.showEmpty()
    }

    override fun getView(): View {
        return uiDelegate.getView()
    }

    open fun useScrollContainer(): Boolean = false
    open fun onContentReady() {
    }

    open fun configureWindow() {
        // requestWindowFeature has to run before setContentView, which is why onCreate calls this
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOrientation()
        configureWindow()
        setContentView(containerBinding.root)
        val inflatedByActivity = isContentInflatedByActivity()
        // Touching viewModel here forces its lazy reflective creation before any content hook
        // runs.
        viewModel.onBindActivity(this)
        onContentReady()
        // onEnterForeground runs only when the ViewModel reports loading disabled, and before
        // either content branch.
        if (!viewModel.isLoadingEnabled) {
            onEnterForeground()
        }
        if (inflatedByActivity) {
            // The status view is attached to flContent before the real content.
            inflate2(this.layoutInflater)
            attach2(containerBinding.flContent)
            onContentInitialized()
            launchDataLoading()
            observeUiState()
        } else {
            onContentInitialized()
            attachContentView()
            onEnterBackground()
        }
    }

    private fun launchDataLoading() {
        lifecycleScope.launch {
            // The first access to the lazy binding happens on Dispatchers.Default, so inflation
            // runs off the main thread. The rest of the launch body resumes on lifecycleScope's
            // main dispatcher.
            withContext(Dispatchers.Default) {
                binding.root
            }
            attachContentView()
            onEnterBackground()
        }
    }

    open fun observeUiState() {
        // An object is used instead of a lambda so the observer can pass itself to removeObserver.
        viewModel.stateLiveData.observe(this, object : Observer<UiState> {
            override fun onChanged(uiState: UiState) {
                when (uiState) {
                    UiState.Idle -> {
                        showLoading()
                    }

                    UiState.Loading -> {
                        showEmpty()
                    }

                    UiState.Success -> {
                        showError()
                    }

                    // Failure ends observation: it detaches the status view, calls onDataLoaded,
                    // and unregisters the observer, so later state changes are ignored.
                    UiState.Failure -> {
                        detach()
                        onDataLoaded()
                        viewModel.stateLiveData.removeObserver(this)
                    }
                }
            }
        })
    }

    open fun onDataLoaded() {
    }

    private fun attachContentView() {
        val contentView = if (useScrollContainer()) {
            ScrollView(this).apply {
                isVerticalScrollBarEnabled = false
                isFillViewport = true
                addView(binding.root)
            }
        } else {
            binding.root
        }
        // Index 0 puts the content first among flContent's children, so a status view attached
        // earlier is drawn above it until detach.
        containerBinding.flContent.addView(contentView, 0)
    }

    private fun matchParentLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


    /**
     * 页面内容初始化时回调，在onCreate中只调用一次
     */
    open fun onContentInitialized() {}

    protected val containerBinding: CommonActivityContainerBinding by lazy {
        CommonActivityContainerBinding.inflate(layoutInflater)
    }

    /**
     * 标题栏：设置为SupportActionBar，显示返回按钮，并把标题置空
     */
    protected val titleBinding: CommonViewTitleBinding by lazy {
        val titleBinding = CommonViewTitleBinding.bind(containerBinding.vbTitle.inflate())
        setSupportActionBar(titleBinding.root)
        // setSupportActionBar has just installed the title view, so supportActionBar is expected
        // to be non-null here. Otherwise the !! throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""
        titleBinding
    }

    /**
     * 通过泛型的第二个参数，用NewInstanceFactory创建出VM对象
     */
    val viewModel: VM by lazy {
        // The cast works only when the runtime class directly extends BaseActivityV1 with concrete
        // type arguments. Index 1 is VM. A deeper subclass without its own type arguments fails
        // with ClassCastException.
        val type = javaClass.genericSuperclass as ParameterizedType
        val modelClass: Class<VM> = type.actualTypeArguments[1] as Class<VM>
        // NewInstanceFactory needs a public no-arg constructor on the VM class.
        val factory = ViewModelProvider.NewInstanceFactory()
        ViewModelProvider(
            this,
            factory
        ).get(modelClass)
    }

    /**
     * 通过泛型的第一个参数反射调用inflate()创建出VB对象，就不必再编写R.layout.xxx
     * 注意：子类可以直接拿来使用
     */
    val bodyBinding: VB get() = binding

    val binding: VB by lazy {
        (javaClass.genericSuperclass as ParameterizedType)
            .let {
                // Index 0 is VB. The binding's inflate(LayoutInflater) is found by name and
                // invoked, under the same reflection limits as viewModel.
                val clazz = it.actualTypeArguments[0] as Class<VB>
                val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
                method.invoke(this, layoutInflater) as VB
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Only the home item finishes the activity, but true is returned for every item, so
            // the superclass handler never receives a selection.
            finish()
        }
        return true
    }


}
