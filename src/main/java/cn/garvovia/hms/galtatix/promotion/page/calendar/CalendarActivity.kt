/*
 * Runs a calendar screen with a date picker above a three-page list pager. A row of three tab
 * TextViews switches the pager, which cannot be swiped. The screen talks to the list fragments
 * only through EventBus string keys. Picking a date posts "changeSelectDate", while
 * pull-to-refresh and resume can post "questionRefresh" with the current page index, and
 * "calendarRefreshFinish" stops the refresh spinner. A "calendarRefresh" event only sets a flag,
 * so its effect waits for the next onResume.
 */
package cn.garvovia.hms.galtatix.promotion.page.calendar

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.activity.ActivityManager
import event.EventBus
import app.ui.refresh.finishRefreshCompat
import app.ui.refresh.refresh
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityCalendarBinding
import cn.garvovia.hms.galtatix.promotion.page.calendar.fragment.CalendarServeListFragment
import cn.garvovia.hms.galtatix.promotion.view.calendar.AppCalendarView
import com.blankj.utilcode.util.LogUtils

class CalendarActivity : BaseActivityV1<PromotionActivityCalendarBinding, CalendarViewModel>() {

    companion object {
        /**
         * Used as the adapter's item count; it must agree with the three tab indices and the three
         * tab buttons wired in setupTabs.
         */
        const val TAB_COUNT = 3
        const val TAB_ALL = 0
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2

        const val LIST_LIMIT = 10
    }

    /**
     * Created on first use. It posts the header margin update so the change runs after the current
     * layout callback returns.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** 收到 calendarRefresh 事件后置位，在 onResume 中通知列表刷新 */
    private var needRefreshOnResume = false

    override fun onEnterBackground() {
        setupViewPager()
        setupCalendar()
        setupHeadMargin()
        setupTabs()
        // Only sets the flag, so the list is told to reload when the screen next resumes.
        EventBus.observe(this, "calendarRefresh", this) { needRefreshOnResume = true }
    }

    override fun onContentReady() {
        titleBinding.titleText.text = viewModel.getTitle(this)
        titleBinding.closeIcon.visibility = View.VISIBLE
        titleBinding.closeIcon.setOnClickListener { ActivityManager.openMainActivity() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after setup.
        binding.calendar.loadNextYear()
        if (needRefreshOnResume) {
            // Carries the pager's current index so the listener can tell which tab to reload.
            EventBus.postInt(this, "questionRefresh", binding.vpServe.currentItem)
            // Cleared after posting, so one "calendarRefresh" event causes at most one resume-time
            // post.
            needRefreshOnResume = false
        }
    }

    // region Setup

    private fun setupViewPager() {
        // Pages change only through the tab clicks in setupTabs.
        binding.vpServe.isUserInputEnabled = false
        binding.vpServe.adapter = object : FragmentStateAdapter(this@CalendarActivity) {
            override fun getItemCount() = TAB_COUNT
            // Position 0 maps to 0 and position 1 to 1. Any other position maps to 2, and each
            // value is passed with the view model's calendarType.
            override fun createFragment(position: Int) = CalendarServeListFragment.newInstance(
                when (position) {
                    TAB_ALL -> 0
                    TAB_SECOND -> 1
                    else -> 2
                },
                viewModel.calendarType
            )
        }
    }

    private fun setupCalendar() {
        binding.calendar.onDateSelectListener = (object : AppCalendarView.OnDateSelectListener {
            override fun onDateSelected(year: Int, month: Int, day: Int) {
                // Zero-pads month and day. For example, month 3 and day 7 become "03" and "07",
                // while 12 stays "12".
                val dateStr = "$year-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day}"
                // Stored on the view model before the date is broadcast.
                viewModel.dateString = dateStr
                EventBus.postString(this, "changeSelectDate", dateStr)
                LogUtils.d("日历接口回调")
            }
        })
    }

    private fun setupHeadMargin() {
        // If the layout has no cv_head, no top margin is applied.
        val cvHead = findViewById<CardView>(R.id.cv_head) ?: return
        cvHead.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call, so the margin is set only once from the first
                // measured height.
                cvHead.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 延迟到主线程消息队列中执行
                mainHandler.post { applyTopMargin(cvHead) }
            }
        })
    }

    private fun setupTabs() {
        val taskBtnList = listOf(binding.tvAll, binding.tvWait, binding.tvFinish)
        // Starts with the "all" tab styled as selected, which matches the pager's default page 0.
        updateTabStyles(taskBtnList, binding.tvAll)

        binding.tvAll.setOnClickListener {
            binding.vpServe.currentItem = TAB_ALL
            updateTabStyles(taskBtnList, it as TextView)
        }

        binding.tvWait.setOnClickListener {
            binding.vpServe.currentItem = TAB_SECOND
            updateTabStyles(taskBtnList, it as TextView)
        }

        binding.tvFinish.setOnClickListener {
            binding.vpServe.currentItem = TAB_THIRD
            updateTabStyles(taskBtnList, it as TextView)
        }

        binding.btAdd.setOnClickListener {
            viewModel.startSelectTemp(this)
        }

        // 下拉刷新时重新加载日历
        binding.root.refresh {
            // The spinner keeps running after this block. It stops only when
            // "calendarRefreshFinish" arrives.
            binding.calendar.loadNextYear()

            // 通知 Fragment 刷新当前 Tab
            EventBus.postInt(this@CalendarActivity, "questionRefresh", binding.vpServe.currentItem)
        }

        // 收到刷新完成事件后结束下拉刷新
        EventBus.observe(this, "calendarRefreshFinish", this) {
            binding.root.finishRefreshCompat()
        }
    }

    // endregion

    // region Helpers

    private fun applyTopMargin(cvHead: CardView) {
        // Pushes the list container down by the header's measured height. The cast requires the
        // container's parent to give it margin layout params.
        val view = binding.flList
        (view.layoutParams as ViewGroup.MarginLayoutParams)
            .topMargin = cvHead.measuredHeight
        // Changing the params object does not relayout the view by itself, so a layout is
        // requested.
        view.requestLayout()
    }

    private fun updateTabStyles(list: List<TextView>, selectedView: TextView) {
        // The tapped view gets the selected color and gradient background, and every other tab
        // gets the neutral color and outlined background.
        list.forEachIndexed { _, view ->
            if (view == selectedView) {
                view.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.common_text_5900ac, null)
                )
                view.background = ResourcesCompat.getDrawable(
                    resources, R.drawable.promotion_line_gradiant_radius20, null
                )
            } else {
                view.setTextColor(
                    ResourcesCompat.getColor(resources, R.color.common_text_969799, null)
                )
                view.background = ResourcesCompat.getDrawable(
                    resources, R.drawable.common_line_dcdee0_bg_white_radius20, null
                )
            }
        }
    }

    // endregion
}
