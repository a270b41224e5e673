/*
 * Shows a paged list of task cards in a RecyclerView and lets the user either open a task's
 * details or pick one and return it to the caller. initView builds the adapter once and then
 * observes viewModel.tasks. A first page replaces the adapter's list and redraws everything, while
 * a later page only announces the inserted range. The refresh and load-more callbacks on the
 * binding root both call viewModel.loadTasks(), and loading also starts each time the page enters
 * the foreground.
 */
package cn.garvovia.hms.galtatix.promotion.page.alltask

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ActivityManager
import app.config2.RouterNavigator
import app.ui.refresh.finishLoadMoreCompat
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.loadMore
import app.ui.refresh.refresh
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityAllTaskBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectTaskCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskCardBean
import cn.garvovia.hms.galtatix.promotion.page.selecttemp.SelectTempProtocol
import cn.garvovia.hms.galtatix.promotion.page.taskdetail.TaskDetailActivity
import cn.garvovia.hms.galtatix.promotion.page.taskdetail.TaskDetailProtocol
import com.blankj.utilcode.util.LogUtils
import app.card3.CardBean
import app.card3.CardBeanList
import app.card3.CardData

class AllTaskActivity : BaseActivityV1<PromotionActivityAllTaskBinding, AllTaskViewModel>() {
    private lateinit var adapter: CardAdapter<CardBeanList<CardData>>
    private var pendingIndex = 0

    /**
     * Replaces the adapter field, sends each item click's position on to onItemClick, and attaches
     * the adapter with a vertical linear layout.
     */
    private fun setupAdapter(cardBeanList: CardBeanList<CardData>) {
        // 创建 CardAdapter
        adapter = CardAdapter(cardBeanList, lifecycleScope)

        // 设置 原子卡片点击监听器
        adapter.setOnItemClick { _, position ->
            onItemClick(position)
        }

        // 设置适配器到 RecyclerView
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun onItemClick(position: Int) {
        // The position indexes the children of the current tasks value, which is the card list the
        // observer gave the adapter.
        val tasks = viewModel.tasks.value!!
        val taskCardBean = tasks.cardListBean.children[position] as CardBean
        // Default mode expects every row to be a TaskCardBean; the other modes expect a
        // SelectTaskCardBean, and any other row type makes the cast throw.
        if (viewModel.mode == AllTaskProtocol.TYPE_DEFAULT) {
            RouterNavigator.startWithProtocol(
                this,
                Intent(this, TaskDetailActivity::class.java),
                TaskDetailProtocol((taskCardBean as TaskCardBean).task_id)
            )
        } else {
            taskCardBean as SelectTaskCardBean
            val selectTempProtocol =
                SelectTempProtocol(taskName = taskCardBean.task_name, taskId = taskCardBean.id.toString())

            // The caller gets the selection in a SelectTempProtocol attached to an empty Intent,
            // with the numeric id turned into a string.
            this.setResult(
                RESULT_OK,
                RouterNavigator.attachProtocol(Intent(), selectTempProtocol)
            )
            this.finish()
        }
    }

    override fun onEnterForeground() {
        viewModel.loadTasks()
        // In select and other modes load-more is switched off, so only pages loaded by refresh or
        // on entering the foreground appear.
        if (viewModel.mode != AllTaskProtocol.TYPE_DEFAULT) {
            binding.root.setEnableLoadMore(false)
        }
    }

    override fun onContentReady() {
        titleBinding.titleText.setText(viewModel.getTitle(this))
        titleBinding.closeIcon.visibility = View.VISIBLE
        // The close icon opens the main activity instead of only finishing this page.
        titleBinding.closeIcon.setOnClickListener(::onHomeClicked)
    }

    private fun onHomeClicked(view: View) {
        ActivityManager.openMainActivity()
    }

    override fun initView() {
        // The adapter is created before observing: a page that arrived before the content view
        // is delivered at once when observing starts.
        if (!::adapter.isInitialized) {
            setupAdapter(CardBeanList(CardData()))
        }
        viewModel.tasks.observe(this) { cardBeanList ->
            if (cardBeanList == null) {
                return@observe
            }
            LogUtils.d("数据到了" + viewModel.isFirstPage())
            if (viewModel.isFirstPage()) {
                // First page: the list is swapped in, fully redrawn, and the refresh or load
                // indicator is stopped.
                adapter.cardSource.replaceCardListBean(cardBeanList.cardListBean)
                adapter.notifyDataSetChanged()
                binding.root.finishRefreshOrLoad()
            } else {
                LogUtils.d(adapter.cardSource.count.toString())
                // Nothing is copied here, so the new items must already be at the end of the
                // adapter's source; with count 30 and itemCount 10, positions 20 to 29 are
                // announced.
                adapter.notifyItemRangeInserted(
                    cardBeanList.count - viewModel.itemCount,
                    viewModel.itemCount
                )
            }
            // A page shorter than pageSize counts as the last one: with pageSize 20 and 12 items,
            // false is passed.
            val loadAllData = viewModel.itemCount < viewModel.pageSize
            binding.root.finishLoadMoreCompat(!loadAllData)
        }
        binding.root.refresh {
            // Refresh resets page to 0 before reloading, while load-more reloads without touching
            // page.
            viewModel.page = 0
            viewModel.loadTasks()
        }
        binding.root.loadMore {
            viewModel.loadTasks()
        }
    }

    override fun isContentInflatedByActivity() = true
}
