package cn.welvebex.hms.ui.feature.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.welvebex.hms.ui.R
import cn.welvebex.hms.ui.databinding.LayoutBottomTab2Binding

class BottomTabView : FrameLayout {

    lateinit var binding: LayoutBottomTab2Binding

    /**
     * This stays null until setFragmentPath is called. While it is null, findTabByPath never
     * returns this tab.
     */
    internal var fragmentPath: String? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        initView()
    }

    constructor(context: Context, attributes: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attributes,
        defStyleAttrs
    ) {
        initView()
    }

    /**
     * Every constructor calls this, so binding is set before any accessor below can use it.
     */
    private fun initView() {
        binding = LayoutBottomTab2Binding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.layout_bottom_tab2,
                this,
                false
            )
        )
        addView(binding.root)
    }

    /**
     * The count is passed to the badge view unchanged, with no clamping here.
     */
    fun setMessageCount(count: Int) {
        binding.tabCountView.setMessageNum(count)
    }

    fun setFragmentPath(path: String) {
        fragmentPath = path
    }

    fun applyToTitle(tvBlock: (TextView) -> Unit) {
        tvBlock.invoke(binding.tabTitle)
    }

    fun applyToIcon(ivBlock: (ImageView) -> Unit) {
        ivBlock.invoke(binding.tabImage)
    }
}
