/*
 * Holds the message id and exposes the message detail and join result as LiveData for the detail
 * activity. onBindActivity takes the id from a MessageDetailProtocol under "protocol_key".
 * loadMessageDetail and joinEnterprise then use that id for their repository calls.
 */
package cn.garvovia.hms.galtatix.message.page.messagedetail

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.message.bean.MessageCardBean
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.launch
import message.repository.MessageRepository
import uistate.UiState

class MessageDetailViewModel : BaseViewModel() {
    /**
     * An empty value means unset. The protocol and the activity's notification extra each fill it
     * only while it is still empty.
     */
    var messageId = ""

    val detailLiveData = MutableLiveData<MessageCardBean>()
    val joinedLiveData = MutableLiveData<Boolean>()

    override fun onBindActivity(activity: Activity) {
        val protocol = activity.intent.extras?.getParcelable<PageProtocol>("protocol_key") ?: return
        if (protocol !is MessageDetailProtocol) return
        // An id that is already set is never overwritten by the protocol.
        if (messageId.isEmpty()) {
            LogUtils.d("messageId set in viewModel:${protocol.messageId}")
            messageId = protocol.messageId
        }
    }

    fun loadMessageDetail() {
        showPageLoading(true)
        viewModelScope.launch {
            val response = MessageRepository.getMessageDetail(stateLiveData, messageId)
            // On failure detailLiveData keeps its old value, so the activity's observer, which
            // ends the refresh, does not run.
            if (!response.isSuccessful) return@launch
            detailLiveData.value = response.data
            stateLiveData.value = UiState.Failure
        }
    }

    /**
     * 加入公司
     */
    fun joinEnterprise() {
        loadingLiveData.value = true
        viewModelScope.launch {
            val response = MessageRepository.joinEnterprise(messageId)
            // Loading is cleared on both paths, but only success emits true, so after a failure
            // the button stays enabled.
            if (!response.isSuccessful) {
                loadingLiveData.value = false
                return@launch
            }
            joinedLiveData.value = true
            loadingLiveData.value = false
        }
    }
}
