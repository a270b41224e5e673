/*
 * ViewPager2 adapter with one page per MainTabBean. Each page's Fragment is built by ARouter
 * navigation to that entry's fragmentPath.
 */
package cn.garvovia.hms.galtatix.main.feature.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.garvovia.hms.galtatix.main.model.bean.MainTabBean
import com.alibaba.android.arouter.launcher.ARouter

class MainVpAdapter(
    val activity: FragmentActivity,
    val infos: List<MainTabBean>
) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return infos.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment =
            ARouter.getInstance().build(infos[position].fragmentPath).navigation() as Fragment
        return fragment
    }
}
