/*
 * Keeps the task list as a LiveData whose first card is always a header, then appends pages of
 * tasks fetched from the repository. Each request pre-increments currentPage, so page 1 clears
 * everything after the header and later pages append. The same list instance is reassigned after
 * every change so that observers are notified.
 */
package cn.garvovia.hms.galtatix.promotion.page.home

import androidx.lifecycle.MutableLiveData
import app.retrofit.MarketRecordsHolder
import app.core.AppContextHolder
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.model.bean.HomeHeadCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskCardBean
import app.promotion.card2.EmptyCard
import app.lifecycle.launchReq
import toast.ToastUtil

/**
 * 任务首页
 */
class PromotionHomeViewModel : BaseViewModel() {

    companion object {
        const val INITIAL_LIMIT = 2
    }

    private val repository by lazy { MarketRecordsHolder.instance }

    /**
     * The header added here sits at index 0, which the activity treats as non-clickable.
     */
    private val cards = MutableLiveData(CardBeanList(CardData().also {
        it.children.add(HomeHeadCardBean())
    }))
    val pageSize = 10
    var currentPage = 0
    var loadedCount = 0

    fun getAllTask() {
        launchReq({
            // Pre-increment makes the first call request page 1.
            repository.listTasks(AppContextHolder.currentUserId(), ++currentPage, pageSize, 0)
        }) {
            onLoading { showEmpty() }
            onComplete { onResult(it) }
            onError { ToastUtil.show(it.errorMessage) }
            onSuccess {
                // The list is changed in place and then reassigned so LiveData emits to its
                // observers.
                val value = cards.value!!
                val children = value.cardListBean.children
                if (currentPage == 1) {
                    // keep the header card when the first page is reloaded
                    val firstItem = children[0]
                    children.clear()
                    children.add(firstItem)
                    // An empty first page gets an EmptyCard after the header.
                    if (it.list.isEmpty()) {
                        children.add(EmptyCard())
                    }
                }
                children += it.list
                cards.value = value
            }
        }
    }

    fun getCards(): MutableLiveData<CardBeanList<CardData>> = cards

    /**
     * Returns 0 when there are no cards, when the position is out of range, or when the card is
     * not a TaskCardBean; for example, position 0 (the header) gives 0.
     */
    fun getTaskIdAt(position: Int): Int {
        val children = cards.value?.cardListBean?.children ?: return 0
        if (children.size > position) {
            val item = children[position]
            if (item is TaskCardBean) {
                return item.task_id
            }
        }
        return 0
    }
}
