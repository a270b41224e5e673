/*
 * Loads promotion tasks for a list page and publishes them as card data through the tasks
 * LiveData. onBindActivity sets mode from the launch protocol, and loadTasks then uses it to
 * choose paged loading of all tasks or a single load of tasks to choose from. loadAllTasks
 * advances page before each request and steps it back on error, so isFirstPage tells whether to
 * replace the list or append to it.
 */
package cn.garvovia.hms.galtatix.promotion.page.alltask

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import app.core.AppContextHolder
import app.card3.CardBean
import app.card3.CardItemList as CardBeanGroup
import app.card3.CardBeanList
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.R
import app.retrofit.MarketRecordsHolder
import app.lifecycle.launchReq
import toast.ToastUtil

class AllTaskViewModel : BaseViewModel() {

    // 0 lists all tasks page by page, any other value lists the tasks to choose from
    var mode = 0

    /**
     * Counts pages requested so far; starting at 0 makes the first request ask for page 1.
     */
    var page = 0
    /**
     * Size of the last received page only, not a running total.
     */
    var itemCount = 0

    val tasks = MutableLiveData<CardBeanList<CardBeanGroup<*>>>()
    var pageSize = 15

    private val api by lazy { MarketRecordsHolder.instance }

    override fun onBindActivity(activity: Activity) {
        // Missing extras or a protocol of another type leave mode at 0.
        val protocol = activity.intent.extras?.getParcelable<Parcelable>("protocol_key") as PageProtocol?
        if (protocol is AllTaskProtocol) {
            mode = protocol.pageType
        }
    }

    private fun publishTasks(data: CardBeanGroup<*>) {
        val beans = CardBeanList(data)
        tasks.value = beans
    }

    fun isFirstPage(): Boolean {
        return page == 1
    }

    fun loadAllTasks() {
        launchReq({
            api.listTasks(
                AppContextHolder.getUserId(),
                ++page,
                pageSize,
                1
            )
        }) {
            start {
                showLoading()
            }
            success {
                itemCount = it.list?.size ?: 0
                if (isFirstPage()) {
                    if (it.list.isEmpty()) {
                        showEmpty()
                    } else {
                        tasks.value = CardBeanList(it)
                    }
                } else {
                    tasks.value!!.cardListBean.children.addAll(it.list ?: emptyList())
                    // Re-assigning the same list notifies observers, which the in-place addAll
                    // above does not.
                    tasks.value = tasks.value
                }
            }
            error {
                page--
                ToastUtil.show(it.errorMessage)
            }
            complete {
                onResult(it)
            }
        }
    }

    fun loadSelectTasks() {
        // Set to 1 so isFirstPage holds for the selection list.
        page = 1
        launchReq({
            // Mode 1 picks visit tasks; any other non-zero mode picks survey tasks, with mode sent
            // as a string.
            if (mode == 1) {
                api.selectVisitTasks(AppContextHolder.getUserId(), mode.toString())
            } else {
                api.selectSurveyTasks(AppContextHolder.getUserId(), mode.toString())
            }
        }) {
            start {
                showLoading()
            }
            success {
                if (it.list.isEmpty()) {
                    showEmpty()
                } else {
                    publishTasks(it)
                }
            }
            error {
                ToastUtil.show(it.errorMessage)
            }
            complete {
                onResult(it)
            }
        }
    }

    fun loadTasks() {
        if (mode == 0) {
            loadAllTasks()
        } else {
            loadSelectTasks()
        }
    }

    fun getTitle(context: Context): String {
        return if (mode == 0) {
            context.getString(R.string.promotion_all_task_title)
        } else {
            context.getString(R.string.promotion_all_task_choose_title)
        }
    }
}
