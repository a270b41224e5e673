package cn.welvebex.hms.ui.feature.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cn.welvebex.hms.ui.R
import nav.SelectableItem

class BottomNavView : ConstraintLayout {

    var item: SelectableItem? = null
        set(value) {
            field = value
            bindItem(item)
        }

    private val titleView: TextView by lazy {
        findViewById<TextView>(R.id.nav_tab_title)!!
    }
    private val iconView: ImageView by lazy {
        findViewById<ImageView>(R.id.nav_tab_img)!!
    }

    constructor(ctx: Context, attributeSet: AttributeSet) : this(ctx, attributeSet, 0)
    constructor(ctx: Context) : this(ctx, null, 0)

    constructor(ctx: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        ctx,
        attributeSet,
        defStyle
    ) {
        initView()
    }

    private fun bindItem(item: SelectableItem?) {
        // A null item leaves the current title, icon and selection as they are.
        if (item == null) return
        isSelected = item.isSelected()
        titleView.text = item.name()
        iconView.setImageResource(item.iconRes())
    }

    private fun inflateLayout() {
        val mInflaterLayout: ConstraintLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_bottom_tab, null) as ConstraintLayout
        // Clone the constraints before moving the children, because they are keyed by view id and
        // applied to this view afterwards.
        val constraintSet = ConstraintSet()
        constraintSet.clone(mInflaterLayout)
        // Always take index 0, since each removal shifts the remaining children down. A view must
        // leave the inflated parent before addView, because a view can have only one parent.
        while (mInflaterLayout.childCount > 0) {
            val view: View = mInflaterLayout.getChildAt(0)
            mInflaterLayout.removeViewAt(0)
            addView(view)
        }
        constraintSet.applyTo(this)
    }

    private fun initView() {
        inflateLayout()
    }

    /**
     * Passes selection down to the title and icon so their selected-state drawables and colours
     * follow the whole item.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        titleView.isSelected = selected
        iconView.isSelected = selected
    }


}
