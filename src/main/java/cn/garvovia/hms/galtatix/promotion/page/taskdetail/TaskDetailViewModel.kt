/*
 * Reads the task id from the launching intent and turns the repository's task detail into a card
 * list for the activity to observe. If onBindActivity finds no TaskDetailProtocol in the extras,
 * taskId stays 0 and loads request task "0".
 */
package cn.garvovia.hms.galtatix.promotion.page.taskdetail

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.retrofit.PromotionRepository
import app.card3.CardData as CardListBean
import app.card3.CardBeanList as CardProvider
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailHeadCardBean
import kotlinx.coroutines.launch
import uistate.UiState

class TaskDetailViewModel : BaseViewModel() {
    var taskId: Int = 0
    val taskDetailLiveData = MutableLiveData<CardProvider<CardListBean>>()

    override fun onBindActivity(activity: Activity) {
        RouterNavigator.getProtocolFromBundle<TaskDetailProtocol>(activity.intent.extras)
            ?.apply {
                this@TaskDetailViewModel.taskId = this.taskId
            }
    }

    fun loadTaskDetail() {
        isLoadingEnabled = true
        viewModelScope.launch {
            PromotionRepository.getTaskDetail(taskId.toString(), stateLiveData).also { response ->
                if (!response.isSuccessful) return@launch
                (response.data as TaskDetailHeadCardBean?)?.apply {
                    taskDetailLiveData.value = with(CardListBean()) {
                        children.add(this@apply)
                        // The head card comes first and each task record follows in order, so
                        // adapter position 0 is always the head card.
                        this@apply.task_record.forEach { children.add(it) }
                        CardProvider(this)
                    }
                    stateLiveData.value = UiState.Failure
                }
            }
        }
    }
}
