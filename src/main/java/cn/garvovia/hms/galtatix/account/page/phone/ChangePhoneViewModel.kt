/*
 * Sends the phone change request to AccountRepository and exposes the outcome as phoneResult: true
 * on success, or false after toasting the response message.
 */
package cn.garvovia.hms.galtatix.account.page.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import account.repository.AccountRepository
import toast.ToastUtil

class ChangePhoneViewModel : BaseViewModel() {
    val phoneResult = MutableLiveData<Boolean>()
    fun changePhone(phone: String, code: String) {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared.
        viewModelScope.launch {
            val rsp = AccountRepository.changePhone(phone, code)
            if (rsp.isSuccessful) {
                phoneResult.value = true
            } else {
                ToastUtil.show(rsp.message)
                phoneResult.value = false
            }
        }
    }
}
