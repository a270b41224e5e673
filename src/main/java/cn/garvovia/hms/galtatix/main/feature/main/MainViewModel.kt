/*
 * Keeps a back-press "exit again" flag that clears itself 2 seconds after being set, and fetches
 * the message count and user info in viewModelScope coroutines. Results go out as EventBus events:
 * the count is posted as "message_count_event", and "updatePersonInfo" is posted after the stored
 * user info is updated. The message-count fetch is throttled to one per 10 seconds, using
 * lastBackPressTime as its timestamp.
 */
package cn.garvovia.hms.galtatix.main.feature.main

import androidx.lifecycle.viewModelScope
import app.core.AppContextHolder
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import event.EventBus
import app.home.HomeRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import message.repository.MessageRepository
import toast.ToastUtil

class MainViewModel : BaseViewModel() {

    companion object {
        const val EXIT_CONFIRM_DELAY_MS = 2000L
    }

    /**
     * 是否再按一次退出App
     */
    var exitAppAgain = false
        set(value) {
            field = value
            if (value) {
                // Only a true assignment starts a timer. The reset goes back through this setter
                // with false, so it does not start another.
                viewModelScope.launch {
                    delay(EXIT_CONFIRM_DELAY_MS)
                    exitAppAgain = false
                }
            }
        }

    var lastBackPressTime = 0L

    fun onVisible() {}

    fun onHidden() {}

    /**
     * 获取消息数量
     */
    fun getMessageCount() {
        // 10秒内不重复请求
        val now = System.currentTimeMillis()
        // For example, with a last stamp at 0 ms, a call at 9999 ms returns here, while a call at
        // 10000 ms proceeds.
        if (now - lastBackPressTime < 10000) {
            return
        }
        // The stamp is set before the request runs, so a failed request also blocks retries for 10
        // seconds.
        lastBackPressTime = now
        viewModelScope.launch {
            val result = MessageRepository.getMessageCount()
            if (result.isSuccessful) {
                EventBus.post(
                    this,
                    "message_count_event",
                    result.data?.count_number ?: 0
                )
            } else {
                ToastUtil.show(result.message)
            }
        }
    }

    /**
     * 更新个人中心信息
     */
    fun getUserInfo() {
        viewModelScope.launch {
            // The update and the event happen only when getUserInfo returns non-null; `this` is
            // that result.
            HomeRepository.getUserInfo()?.run {
                AppContextHolder.get().updateUserInfo(this)
                EventBus.post(this@launch, "updatePersonInfo", 0)
            }
        }
    }
}
