/*
 * Shows a two-page visit screen, with clock-in first and records second, in a ViewPager2 that
 * ignores swipes. The tabs and the pager keep each other in sync through two listeners. A
 * "visitItem" event on the bus jumps straight to the records page. The title bar's back icon
 * finishes the activity, and its close icon routes to the main activity. initIntentData builds the
 * tabs before the adapter and the pager listeners, so every page index already has a matching tab.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import event.EventBus
import navigation.RouteJumper
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityVisitMainBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.fragment.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/promotionGroup/VisitMainActivity")
class VisitMainActivity : CommonActivity<PromotionActivityVisitMainBinding>() {

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {

    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        addTabs()
        setupAdapter()
        setupPager()
        // A "visitItem" event switches to the records page
        EventBus.observe<Int>(this, "visitItem", this) {
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After any configuration change, the requested orientation is forced back to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun setupPager() {
        // With swiping off, the page changes only through tab selection or the event.
        binding.viewPager.isUserInputEnabled = false
        // Each listener calls the other. The loop stops because selecting the tab that is already
        // selected reports a reselection, and setting the current page again does not fire
        // onPageSelected.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.viewPager.currentItem = binding.tabLayout.selectedTabPosition
            }
        })
    }

    private fun addTabs() {
        binding.tabLayout.run {
            addTab(newTab().setText("打卡"))
            addTab(newTab().setText("记录"))
        }
    }

    private fun setupAdapter() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The fragment instances are created once per adapter and returned by index. Index 0
            // is the clocking fragment and index 1 is the records fragment, which matches the tab
            // order.
            val fragments: List<BaseFragment<out ViewBinding>> = listOf(ClockingFragment(), RecordsFragment())
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // With only two pages, a limit of 2 keeps both fragments alive whichever page is showing.
        binding.viewPager.offscreenPageLimit = 2
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        val view = titleBar
        view.replaceLeftWithBackIcon(listener = {
            finish()
        })
        view.setCenterText {
            text = "拜访"
        }
        // The close action navigates to the main route and does not call finish on this activity.
        view.replaceRightWithCloseIcon({
            setImageResource(R.drawable.common_ic_black_close)
        }) {
            RouteJumper.navigate(this, "/mainGroup/MainActivity")
        }
    }

    override fun isTitleBarEnabled(): Boolean = true

    override val immersionBarConfig: (ImmersionBar.() -> Unit)?
        get() = { keyboardEnable(true) }
}
