/*
 * Extends BaseActivity with a title bar, status-bar styling and a lazily made placeholder.
 * handleExtras reorders startup to intent data, then the title bar, then views, so initView can
 * already use titleBar. Subclasses turn the bar off with isTitleBarEnabled or adjust styling
 * through immersionBarConfig.
 */
package cn.welvebex.hms.common.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import cn.welvebex.hms.common.feature.keyboard.CommonSoftKeyboardComponent
import cn.welvebex.hms.common.feature.placeholder.PlaceHolder
import cn.welvebex.hms.ui.actionbar.TitleBarView
import com.gyf.immersionbar.ImmersionBar
import app.display.DisplayUtils

abstract class CommonActivity<T : ViewBinding> : BaseActivity<T>() {
    open fun withExtras(block: Bundle.() -> Unit) {
        // The block runs only when the intent has extras; otherwise nothing happens.
        intent.extras?.apply(block)
    }

    var softKeyboardComponent: CommonSoftKeyboardComponent? = null


    /**
     * immersionBar 配置
     */
    open val immersionBarConfig: (ImmersionBar.() -> Unit)? = null

    private val titleBarView by lazy { TitleBarView(this) }

    /**
     * The JVM name keeps this getter from clashing with the public getPlaceHolder().
     */
    @get:JvmName("placeHolderValue")
    private val placeHolder by lazy {
        PlaceHolder(this).also {
            // Added to the lifecycle once, on first access, and still brought up to the current
            // lifecycle state then.
            lifecycle.addObserver(it)
        }
    }

    open override fun handleExtras(savedInstanceState: Bundle?) {
        //获取Bundle
        val extras = intent.extras
        initIntentData(savedInstanceState, extras)
        //添加标题栏
        addTitleBar()
        //初始化view
        initView(savedInstanceState, extras)
    }

    open fun addTitleBar() {
        if (isTitleBarEnabled()) {
            // Full width, 44dp tall converted to pixels.
            val titleLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(44f).toInt()
            )

            baseBinding.title.addView(titleBar, titleLayoutParams)
            // Styling is applied only when the title bar is enabled.
            setupImmersionBar()
        }

    }

    open fun isTitleBarEnabled(): Boolean {
        return true
    }

    /**
     * The type argument and explicit arguments make this call the ActivityExt extension, not this
     * member.
     */
    open fun setupImmersionBar() = setupImmersionBar<T>(titleBar, immersionBarConfig)

    val titleBar: TitleBarView get() = titleBarView

    fun getPlaceHolder() = placeHolder
}
