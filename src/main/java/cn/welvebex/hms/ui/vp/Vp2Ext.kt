/*
 * Installs a ViewPager2 adapter whose pages come from a fixed fragment list, with fragment state
 * tied to the given manager and lifecycle.
 */
package cn.welvebex.hms.ui.vp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.bindFragments(fm: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) {
    adapter = object : FragmentStateAdapter(fm, lifecycle) {
        // Page count and order follow the list directly.
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
