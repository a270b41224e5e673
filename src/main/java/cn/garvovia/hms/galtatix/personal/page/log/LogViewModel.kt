/*
 * Fetches logs through RealNameRepository inside viewModelScope coroutines, handing it
 * stateLiveData for load state, and publishes results on LiveData the log activities observe: logs
 * for the list, detailText for one entry.
 */
package cn.garvovia.hms.galtatix.personal.page.log

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import service.RealNameRepository
import ui.card.LogCard
import uistate.UiState

class LogViewModel : BaseViewModel() {

    val logs = MutableLiveData<CardBeanList<CardData>>()
    val detailText = MutableLiveData<String>()

    // 加载日志详情
    fun getLogDetail(id: Int) {
        viewModelScope.launch {
            val response = RealNameRepository.getPublishDetail(
                id.toString(),
                stateLiveData
            )
            if (response.isSuccessful) {
                val data = response.data
                // A null data or updated_content becomes the literal text "null" through the
                // template.
                detailText.value = "${data?.updated_content}"
                stateLiveData.value = UiState.Failure
            }
        }
    }

    // 加载日志列表
    fun getLogList() {
        viewModelScope.launch {
            val response = RealNameRepository.getPublishList(stateLiveData)
            // On failure logs keeps its old value, so observers are not notified.
            if (!response.isSuccessful) {
                return@launch
            }
            // The !! throws if a successful response carries null data.
            logs.value = object : CardBeanList<CardData>(response.data!!) {
                override fun <T> createCard(viewType: Int, context: Context): AbsCard<ViewBinding> {
                    // Every view type gets a LogCard; the generic cast is unchecked.
                    return LogCard(context) as AbsCard<ViewBinding>
                }
            }
            stateLiveData.value = UiState.Failure
        }
    }
}
