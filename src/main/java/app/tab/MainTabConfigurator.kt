/*
 * Gives each tab created by a TabLayoutMediator a custom view showing the name and icon of the
 * bean at the same position, so list needs an entry for every tab position.
 */
package app.tab

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import cn.garvovia.hms.galtatix.main.R
import cn.garvovia.hms.galtatix.main.model.bean.MainTabBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class MainTabConfigurator(
    val context: Context,
    val list: List<MainTabBean>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        var view = tab.customView
        // Inflates the custom view only once; a tab that already has one keeps it and is simply
        // rebound.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.m_tab_item, tab.view, false)
            tab.customView = view
        }
        val tabBean = list[position]
        val tvName = view!!.findViewById<TextView>(R.id.tv_name)!!
        tvName.text = tabBean.tabName
        val drawable = tabBean.tabIcon
        // setCompoundDrawables draws the icon with the bounds it already has, so they are set to
        // its minimum size before it is placed above the text.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvName.setCompoundDrawables(null, drawable, null, null)
    }
}
