/*
 * Shows one task's detail as a refreshable card list. onResume asks the view model to load the
 * task, and the view model publishes a card list through taskDetailLiveData. The observer then
 * puts that list into the CardAdapter, ends the refresh or load animation and redraws. Pulling to
 * refresh starts the same load. Clicking a serve card that has a record template opens the serve
 * list, passing on the task id held by the view model.
 */
package cn.garvovia.hms.galtatix.promotion.page.taskdetail

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.refresh
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import app.card3.CardData as CardListBean
import app.card3.CardBeanList as CardProvider
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityTaskDetailBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailServeCardBean
import cn.garvovia.hms.galtatix.promotion.page.servelist.ServeListActivity
import cn.garvovia.hms.galtatix.promotion.page.servelist.ServeListProtocol
import router.navigate

class TaskDetailActivity :
    BaseActivityV1<PromotionActivityTaskDetailBinding, TaskDetailViewModel>() {

    override fun isContentInflatedByActivity(): Boolean {
        return true
    }

    override fun onEnterForeground() {

    }

    override fun onEnterBackground() {
        // The adapter is installed before the observer is registered, because the observer casts
        // the RecyclerView's adapter to CardAdapter and would fail if none were attached yet.
        initCardList()
        viewModel.taskDetailLiveData.observe(this) { cardBeanList ->
            (bodyBinding.recyclerView.adapter as CardAdapter<CardProvider<CardListBean>>).apply {
                // The whole card source is replaced at once, so notifyDataSetChanged redraws every
                // row instead of updating single items.
                cardSource = cardBeanList
                bodyBinding.promotionRefresh.finishRefreshOrLoad()
                notifyDataSetChanged()
            }
        }
        bodyBinding.promotionRefresh.refresh {
            viewModel.loadTaskDetail()
        }
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.promotion_task_detail_title)
        titleBinding.closeIcon.isVisible = true
        titleBinding.closeIcon.setOnClickListener {
            // Close routes to the main activity path; this activity is not finished here.
            navigate("/mainGroup/MainActivity")
        }
    }

    override fun onResume() {
        super.onResume()
        // The task is loaded on every resume, so the data is fetched again each time the page
        // comes back to the foreground, for example after the serve list closes.
        viewModel.loadTaskDetail()
    }

    fun initCardList() {
        // The adapter starts with an empty CardListBean wrapped in a CardProvider; real cards only
        // arrive through the taskDetailLiveData observer.
        val adapter = CardAdapter(CardProvider(CardListBean()), lifecycleScope).apply {
            onItemClick = CardClickListener(this, this@TaskDetailActivity)
        }
        bodyBinding.recyclerView.adapter = adapter
        bodyBinding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    // Opens the serve list for a clicked serve card that has a record template.
    private class CardClickListener(
        private val adapter: CardAdapter<CardProvider<CardListBean>>,
        private val activity: TaskDetailActivity
    ) : (Int, Int) -> Unit {
        override fun invoke(section: Int, position: Int) {
            // The section argument is ignored, and position indexes straight into the adapter's
            // current card source.
            val card = adapter.cardSource.getCard(position)
            if (card is TaskDetailServeCardBean) {
                // A click does nothing on cards of any other type, or on serve cards without a
                // record template.
                card.takeIf { it.hasRecordTemplate() }
                    ?.run {
                        // Inside run, assign_id, business_scene and service_project_id come from
                        // the clicked card, while taskId comes from the view model.
                        val protocol = ServeListProtocol(
                            assign_id = assign_id,
                            business_scene = business_scene,
                            taskId = activity.viewModel.taskId,
                            serviceId = service_project_id
                        )
                        RouterNavigator.startWithProtocol(
                            activity,
                            Intent(activity, ServeListActivity::class.java),
                            protocol
                        )
                    }
            }
        }
    }
}
