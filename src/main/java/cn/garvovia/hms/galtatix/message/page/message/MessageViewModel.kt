/*
 * Loads the message list and runs the mark-all-read request. A load builds a fresh card list with
 * the header first. A failed load only raises loadFailedLiveData and keeps the old list. A
 * successful mark-all-read posts a zero count, and markAllRead separately flags the loaded beans.
 */
package cn.garvovia.hms.galtatix.message.page.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.message.bean.MessageCardBean
import cn.garvovia.hms.galtatix.message.bean.MessageHeadCardBean
import event.EventBus
import kotlinx.coroutines.launch
import message.repository.MessageRepository

class MessageViewModel : BaseViewModel() {

    /**
     * 头部卡片在前，最新消息依次在后
     */
    val messageListLiveData = MutableLiveData<CardBeanList<CardData>>()

    /**
     * 列表请求失败时为 true
     */
    val loadFailedLiveData = MutableLiveData<Boolean>()

    fun loadMessageList() {
        viewModelScope.launch {
            val response = MessageRepository.getMessageList(stateLiveData)
            if (!response.isSuccessful) {
                loadFailedLiveData.value = true
                return@launch
            }
            val data = CardData()
            data.children.add(MessageHeadCardBean())
            // A missing data or list leaves only the header card.
            response.data?.list?.let { data.children.addAll(it) }
            messageListLiveData.value = CardBeanList(data)
        }
    }

    /**
     * 全部已读：成功后发送未读数为0的事件，由各页面自行刷新
     */
    fun setMessageAllRead() {
        loadingLiveData.value = true
        viewModelScope.launch {
            val response = MessageRepository.setAllRead()
            if (response.isSuccessful) {
                EventBus.post(this, "message_count_event", 0)
            }
            // Reached on success and failure alike, so a failed request also ends the loading
            // state.
            loadingLiveData.value = false
        }
    }

    fun markAllRead() {
        val cardList = messageListLiveData.value ?: return
        // Mutates the beans in place without setting a new value, so observers of
        // messageListLiveData are not notified. The type check skips the header card.
        cardList.cardListBean.children.forEach { child ->
            if (child is MessageCardBean) {
                child.setRead()
            }
        }
    }
}
