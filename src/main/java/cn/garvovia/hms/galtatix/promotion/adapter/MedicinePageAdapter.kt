/*
 * Gives a ViewPager2 one MedicineListFragment per tab name in the view model. It keeps a
 * TabLayout's custom tab views styled to match the selection. setTabLayoutMediator must run first.
 * It stores the context used for inflating, sets this adapter, attaches the mediator and registers
 * a selection listener that restyles tabs. detachTabLayoutMediator breaks the mediator link.
 */
package cn.garvovia.hms.galtatix.promotion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.page.medicine.SelectMedicineViewModel
import cn.garvovia.hms.galtatix.promotion.page.medicine.fragment.MedicineListFragment
import cn.welvebex.hms.ui.view.GradientColorTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import style.dangerRed
import style.mutedGray
import style.primaryPurple

class MedicinePageAdapter(
    private val model: SelectMedicineViewModel,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Only set in setTabLayoutMediator. Styling a tab before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun setTabLayoutMediator(
        viewPager: ViewPager2,
        tabLayout: TabLayout
    ) {
        this.context = viewPager.context
        // Must come before attach, because TabLayoutMediator.attach throws if the ViewPager2 has
        // no adapter.
        viewPager.adapter = this
        // autoRefresh is true, so tabs are rebuilt when the adapter's data changes. Position 0 is
        // styled as selected when its tab is built.
        tabLayoutMediator =
            TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
                setTabView(tab, position, position == 0)
            }
        tabLayoutMediator?.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabView(tab, tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabView(tab, tab.position, false)
            }

            // Reselecting a tab leaves its styling as it is.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun setTabView(tab: TabLayout.Tab, position: Int, select: Boolean) {
        // The layout is inflated only the first time a tab is styled. Later calls reuse the same
        // custom view.
        tab.customView ?: run {
            val view =
                LayoutInflater.from(context).inflate(
                    R.layout.promotion_view_select_medicine_tab,
                    null,
                    false
                )
            tab.customView = view
        }
        // Text comes from model.tabNameList, so position must stay within getItemCount.
        tab.customView!!.findViewById<GradientColorTextView>(R.id.tv_name)!!.apply {
            text = model.tabNameList[position]
            // A selected tab gets gradient text and a visible underline. An unselected tab gets
            // gray text and an INVISIBLE underline, which still takes space, so the tab keeps its
            // size.
            if (select) {
                setColors(primaryPurple, dangerRed)
                tab.customView!!.findViewById<View>(R.id.v_line)!!.visibility = View.VISIBLE
            } else {
                setColors(mutedGray, mutedGray)
                tab.customView!!.findViewById<View>(R.id.v_line)!!.visibility = View.INVISIBLE
            }
        }
    }

    fun detachTabLayoutMediator() {
        tabLayoutMediator?.detach()
    }

    override fun getItemCount(): Int {
        return model.tabNameList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Every position gets a new MedicineListFragment with no arguments; the position is not
        // passed to it.
        return MedicineListFragment()
    }
}
