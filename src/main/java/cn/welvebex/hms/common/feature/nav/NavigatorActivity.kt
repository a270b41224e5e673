/*
 * Hosts one fragment per bottom tab and switches between them, keeping hidden fragments added
 * instead of recreating them. Subclasses provide the tab count, the tab views and the fragments,
 * and initView builds the tab row and then opens selectedPosition. A click goes through
 * onItemClick, which moves the selection, looks up or creates the fragment for that index, and
 * shows it using hide and show with max-lifecycle limits. Tabs are found by reading a BottomItem
 * from each child view's tag.
 */
package cn.welvebex.hms.common.feature.nav

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.databinding.ActivityNavigatorBinding
import bottomnav.BottomItemListener
import bottomnav.BottomItem
import java.lang.ref.WeakReference

/**
 * 特殊Activity 一般作为魔板 来提供 切换 内嵌 fragment 的方案
 */
abstract class NavigatorActivity: CommonActivity<ActivityNavigatorBinding>(),
    BottomItemListener {
    private val logTag = this::class.simpleName

    val tabContainer: LinearLayout by lazy { binding.bottomTabGroup }
    val contentContainer: FrameLayout by lazy { binding.navContainer }

    // 记住每个 tab 对应的 Fragment 标签
    var fragmentTags: MutableMap<Int, String> = mutableMapOf()

    // 当前显示的 Fragment
    private var currentFragment: Fragment? = null

    private var selectedItemRef: WeakReference<BottomItem>? = null

    /**
     * Only initView reads this value, and nothing in this class updates it when the tab changes,
     * so a different start tab must be set before initView runs.
     */
    var selectedPosition:Int = -1

    // 提供 tab 数量
    abstract val tabCount: Int

    // 创建 tab View
    abstract fun createTabView(position: Int): View

    // 创建对应索引的 Fragment
    abstract fun createFragment(position: Int): Fragment

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        setupTabs()

        // 默认选中第 0 个
        if (selectedPosition == -1) {
            selectedPosition = 0
        }
        findItem(selectedPosition)?.apply {
            select()
            onItemClick(this)
        }
    }

    open fun setupTabs() {
        tabContainer.removeAllViews()
        for (i in 0 until tabCount) {
            val view = createTabView(i)
            // The item is created but not stored here. findItem reads a BottomItem from the
            // child view's tag, so lookup works only if that tag ends up set on the view.
            val item = BottomItem(view)
            // A width of zero with weight 1 splits the row evenly among the tabs.
            tabContainer.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            })
        }
    }

    fun findItem(position: Int? = null,tag:String? = null): BottomItem? {
        // A position at or beyond tabCount becomes -1, and a matching fragment tag then overrides
        // it; getChildAt returns null outside the child range, and a tag that is not a BottomItem
        // also gives null.
        var targetPosition = if (position != null && position < tabCount) position else -1
        if (!tag.isNullOrEmpty()) {
            fragmentTags.entries.find { it.value == tag }?.let { find ->
                targetPosition = find.key
            }
        }
        return tabContainer.getChildAt(targetPosition)?.tag as? BottomItem
    }

    fun select(position: Int? = null,tag:String? = null) {
        findItem(position,tag)?.apply {
            if(selectedItemRef?.get() != this){
                onItemClick(this)
            }
        }
    }
    private fun getOrCreateFragment(position: Int): Fragment {
        val tag = fragmentTags[position]
        val fragment = if (!tag.isNullOrEmpty()) {
            supportFragmentManager.findFragmentByTag(tag)
        } else null

        // The class name is used both as the map value and as the fragment-manager tag in
        // showFragment, so a later lookup finds the instance that was added.
        return fragment ?: createFragment(position).also {
            fragmentTags[position] = it::class.java.name
        }
    }

    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()

        // 隐藏当前Fragment
        currentFragment?.let {
            // Only a fragment that is currently showing gets hidden, and its lifecycle is capped
            // at STARTED.
            if (it.isResumed || it.isVisible) {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
        }

        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(contentContainer.id, fragment, fragment::class.java.name)
        }

        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        currentFragment = fragment

        // commit runs asynchronously, but currentFragment is already set, so the next switch hides
        // this fragment.
        transaction.commit()
    }


    /*
     * 点击对应的ITem
     */
    override fun onItemClick(item: BottomItem) {
        if (selectedItemRef?.get() == item) return
        val position = tabContainer.indexOfChild(item.view)
        selectedItemRef?.get()?.deselect()
        selectedItemRef = WeakReference(item)
        item.select()
        // If the item's view is not a child of tabContainer, the item stays selected but no
        // fragment is shown.
        if (position == -1) {
            Log.e(
                this@NavigatorActivity.logTag,
                "click unknown bottomItem"
            )
            return
        }
        val fragment = getOrCreateFragment(position)
        showFragment(fragment)
        onTabSelected(position)
    }

    // 可选：监听 tab 被选中
    open fun onTabSelected(position: Int) {}
}
