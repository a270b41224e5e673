package cn.welvebex.hms.ui.feature.bottom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import app.ui.setSingleClickWithTag

/**
 * bottom-tab的整体显示区域
 */
class BottomGroupView : LinearLayout {

    var selectedTab: BottomTabView? = null
    private var tabBlock: ((BottomTabView) -> Unit)? = null

    constructor(context: Context) : super(context) {
        setupOrientation()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupOrientation()
    }

    constructor(context: Context, attributes: AttributeSet?, defStyleRes: Int) : super(
        context,
        attributes,
        defStyleRes
    ) {
        setupOrientation()
    }

    /**
     * 添加tab
     */
    fun addTab(tabBlock: (tab: BottomTabView) -> Unit) {
        val tabView = BottomTabView(context)// 创建一个tabView
        val layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)// 设置LayoutParams的weight为1，各tab平分宽度
        layoutParams.weight = 1f
        addView(tabView, layoutParams)

        // The click handler reads the stored listener when the click happens, so
        // setOnTabClickListener may be called before or after tabs are added. If no listener is
        // set, clicks do nothing.
        tabView.setSingleClickWithTag {
            this.tabBlock?.invoke(it as BottomTabView)
        }
        // The caller's block runs once, right after the tab is created, so the caller can
        // configure that tab.
        tabBlock.invoke(tabView)
    }

    /**
     * 根据path查找tab
     */
    fun findTabByPath(path: String): BottomTabView? {
        // Returns the first matching tab. Children that are not BottomTabView are skipped, and a
        // tab whose path was never set never matches.
        children.forEach { child ->
            if (child is BottomTabView) {
                if (child.fragmentPath == path) {
                    return child
                }
            }
        }
        return null;
    }

    private fun setupOrientation() {
        // 初始化orientation
        orientation = HORIZONTAL
    }

    /**
     * 设置tab点击回调
     */
    fun setOnTabClickListener(tabBlock: (BottomTabView) -> Unit) {
        this.tabBlock = tabBlock
    }
}
