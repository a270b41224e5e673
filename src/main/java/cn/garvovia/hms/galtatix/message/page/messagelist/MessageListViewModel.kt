/*
 * Holds the state for a paged list of messages. It reads the page's protocol from the launching
 * activity, fetches pages of 15 enterprise messages from the repository, and publishes the list,
 * the screen state and an empty-list flag through LiveData. getEnterpriseMessageList or reload
 * loads the first page, loadMessageList appends later pages and refreshMessageList resets to page
 * 1, all sharing the page counter. setMessageAllRead and markAllRead handle read status on the
 * server and in the loaded items.
 */
package cn.garvovia.hms.galtatix.message.page.messagelist

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.message.R
import cn.garvovia.hms.galtatix.message.bean.MessageCardBean

import event.EventBus
import message.repository.MessageRepository

import app.card3.CardData
import app.card3.CardBeanList

import uistate.UiState

import kotlinx.coroutines.launch

class MessageListViewModel : BaseViewModel() {

    lateinit var protocol: MessageListProtocol

    /**
     * Stays 0 until the first successful loadMessageList.
     */
    var scrollPosition: Int = 0

    /**
     * Set only after a successful request, so a failed call can be retried while later calls after
     * success return at once.
     */
    private var allRead: Boolean = false

    val messageListLiveData = MutableLiveData<CardBeanList<CardData>>()

    /**
     * One-based page number of the last requested page.
     */
    var page = 1

    val unreadCountLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    override fun onBindActivity(activity: Activity) {
        val extras: Bundle? = activity.intent.extras
        val parcelable: PageProtocol? = extras?.getParcelable("protocol_key")
        // Falls back to a default protocol when the extra is missing or of another type, so
        // protocol is initialized once this has run.
        this.protocol = parcelable as? MessageListProtocol ?: MessageListProtocol()
    }

    fun getEnterpriseMessageList() {
        stateLiveData.value = UiState.Loading

        viewModelScope.launch {
            val response = MessageRepository.getEnterpriseMessageList(page, 15)
            if (!response.isSuccessful) {
                stateLiveData.value = UiState.Failure
                return@launch
            }
            val responseData = response.data!!
            // An empty first page posts 1 and returns before the list or Success is set, so the
            // state stays at Loading; any other response posts 0.
            if (responseData.list.isEmpty() && page == 1) {
                unreadCountLiveData.postValue(1)
                return@launch
            } else {
                unreadCountLiveData.postValue(0)
            }
            messageListLiveData.value = CardBeanList(responseData)
            stateLiveData.value = UiState.Success
        }
    }

    /**
     * Types 0, 1 and 2 map to their titles; any other type gives an empty string.
     */
    fun getMessageTypeTitle(context: Context): String =
        when (protocol.messageType) {
            0 -> context.getString(R.string.message_message_type_system)
            1 -> context.getString(R.string.message_message_type_notify)
            2 -> context.getString(R.string.message_message_type_company)
            else -> ""
        }

    /**
     * Page is incremented before the request and rolled back on failure, so the next call asks
     * for the failed page again.
     */
    fun loadMessageList() {
        page++
        viewModelScope.launch {
            val response = MessageRepository.getEnterpriseMessageList(page, 15)
            if (!response.isSuccessful) {
                page--
                return@launch
            }

            // Appends this page's items to the list the adapter shows; the rows from scrollPosition on are new.
            val cardList = messageListLiveData.value ?: return@launch
            scrollPosition = cardList.count
            cardList.cardListBean.children.addAll(response.data!!.list)
            messageListLiveData.value = cardList
        }
    }

    /**
     * On failure the old list stays shown and page remains 1; stateLiveData is not changed either
     * way.
     */
    fun refreshMessageList() {
        page = 1
        viewModelScope.launch {
            val response = MessageRepository.getEnterpriseMessageList(page, 15)
            if (!response.isSuccessful) return@launch

            messageListLiveData.value = CardBeanList(response.data!!)
        }
    }

    fun reload() {
        showPageLoading(true)

        // Only type 2 makes a request; other types post 1 with no request.
        when (protocol.messageType) {
            2 -> {
                getEnterpriseMessageList()
            }
            else -> {
                unreadCountLiveData.postValue(1)
            }
        }
    }

    fun setMessageAllRead() {
        if (allRead) {
            return
        }
        loadingLiveData.value = true
        viewModelScope.launch {
            val response = MessageRepository.setAllRead()
            if (response.isSuccessful) {
                allRead = true
                // 设置已读后发送事件
                EventBus.post(this, "message_count_event", 0)
            }
            // Runs whether or not the request succeeded, so the loading indicator is always
            // cleared.
            loadingLiveData.value = false
        }
    }

    /**
     * Changes only the loaded MessageCardBean items in place and does not post to
     * messageListLiveData, so observers are not notified.
     */
    fun markAllRead() {
        val node = messageListLiveData.value ?: return
        node.cardListBean.children.forEach { child ->
            if (child is MessageCardBean) {
                child.setRead()
            }
        }
    }
}
