/*
 * Hosts the bottom-tab home screen: a three-entry tab list feeds both the ViewPager2 adapter and
 * the TabLayoutMediator, which builds each tab's custom view. Setup is split across the base-class
 * hooks: onEnterForeground loads user info and wires the message-count and connection observers.
 * onEnterBackground asks for notification permission, builds the tabs and starts the unread-count
 * listener. Tab selection drives label state, status-bar style and user-info reloads, and the back
 * key needs two presses to leave.
 */
package cn.garvovia.hms.galtatix.main.feature.main

import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.main.R
import cn.garvovia.hms.galtatix.main.databinding.MActivityMainBinding
import cn.garvovia.hms.galtatix.main.feature.services.MainConnection
import cn.garvovia.hms.galtatix.main.model.bean.MainTabBean
import cn.garvovia.hms.galtatix.message.api.view.MessageNumView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import toast.ToastUtil
import eventbus.observeIntWithOwner as observeEvent
import app.extension.hideSystemBars
import app.extension.setStatusBarDark
import app.tab.MainTabConfigurator
import com.hjq.permissions.OnPermissionCallback
import permission.requestNotificationPermission

/**
 * 首页
 */
@Route(path = "/mainGroup/MainActivity")
class MainActivity : BaseActivityV1<MActivityMainBinding, MainViewModel>() {
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Order matters: indexes 0, 1 and 2 must match TAB_APP, TAB_MESSAGE and TAB_PERSON, since
     * position checks elsewhere use those constants. A missing drawable makes the !! throw when
     * the list is first read.
     */
    private val tabs: List<MainTabBean> by lazy {
        listOf(
            MainTabBean(
                getString(R.string.m_tab_name_app),
                AppCompatResources.getDrawable(this, R.drawable.m_app_home)!!,
                "/mainGroup/AppsFragment"
            ),
            MainTabBean(
                getString(R.string.m_tab_name_message),
                AppCompatResources.getDrawable(this, R.drawable.m_app_message)!!,
                "/messageGroup/MessageFragment"
            ),
            MainTabBean(
                getString(R.string.m_tab_name_person),
                ContextCompat.getDrawable(this, R.drawable.m_app_user)!!,
                "/userGroup/PersonalFragment"
            )
        )
    }

    companion object {
        const val TAB_APP = 0
        const val TAB_MESSAGE = 1
        const val TAB_PERSON = 2
    }

    fun registerMessageCountEvent() {
        // Needs the message tab's custom view to contain a MessageNumView with id tv_num; only a
        // missing tab is skipped quietly, and any other gap throws.
        observeEvent("message_count_event", this) { count: Int ->
            //更新消息未读数量
            val tab = binding.tablayout.getTabAt(TAB_MESSAGE) ?: return@observeEvent
            tab.customView!!.findViewById<MessageNumView>(R.id.tv_num)!!.setMessageNum(count)
        }
    }

    /**
     * 绑定标签页
     */
    private fun setupTabs() {
        // Swiping is disabled, so pages change only through the tab bar.
        binding.vpFragment.isUserInputEnabled = false
        binding.vpFragment.adapter = MainVpAdapter(this, tabs)
        //关联标签页与视图
        tabLayoutMediator = TabLayoutMediator(
            binding.tablayout,
            binding.vpFragment,
            true,
            false,
            MainTabConfigurator(this, tabs)
        )
        tabLayoutMediator.attach()
        // The listener is added after attach, so the first tab's initial selection never reaches
        // onTabSelected; marking it selected here keeps its label state in step.
        val defaultTab = binding.tablayout.getTabAt(0)
        updateTabState(defaultTab!!, true)
        //标签切换监听
        binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabState(tab, true)
                // Only the apps tab uses a light status bar; every other tab uses the dark style.
                val statusBarDark = tab.position != TAB_APP
                setStatusBarDark(statusBarDark)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabState(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun updateTabState(tab: TabLayout.Tab, select: Boolean) {
        val tabView = tab.customView
        val name = tabView?.findViewById<TextView>(R.id.tv_name)
        name?.isSelected = select
        when (tab.position) {
            // Runs both when the personal tab is selected and when it is left, since
            // updateTabState serves both listener callbacks.
            TAB_PERSON -> viewModel.getUserInfo()
        }
    }

    override fun onEnterForeground() {
        viewModel.getUserInfo()
        viewModel.onVisible()
        //监听消息未读数量获取事件
        observeEvent("eventReqMessageCount", this) { _: Int ->
            //获取消息未读数量
            viewModel.getMessageCount()
        }
        //监听通讯服务事件
        lifecycle.addObserver(connection)
    }

    override fun onEnterBackground() {
        //权限申请
        requestNotificationPermission(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
            }
        })
        //底部选项卡
        setupTabs()
        //注册消息未读数量广播
        registerMessageCountEvent()
    }

    /**
     * 监听后退键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first back press only shows the exit hint and consumes the key by returning true;
        // once exitAppAgain is set, later presses fall through to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && !viewModel.exitAppAgain){
            ToastUtil.show(getString(cn.garvovia.hms.galtatix.common.R.string.common_exit_app))
            viewModel.exitAppAgain = true
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun configureWindow() {
        hideSystemBars()
        window.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources, R.color.common_default_bg_color, null
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // tabLayoutMediator is lateinit and only set in setupTabs, so this detach relies on
        // onEnterBackground having run earlier.
        tabLayoutMediator.detach()
    }

    val connection = MainConnection()

}
