/*
 * Owns the two card beans that the activity's pager shows and runs the two network steps for the
 * chosen flow. onBindActivity picks the first card from the protocol type and publishes the card
 * list. verifyCode calls the step-1 endpoint, and setPassword calls the step-2 endpoint. Results
 * reach the activity through LiveData, with loadingLiveData switched on before each request. In
 * the TYPE_ACCOUNT flow, setPassword depends on step1Bean, which only verifyCode stores.
 */
package cn.garvovia.hms.galtatix.account.page.password

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.account.bean.ChangePasswordStep1Bean
import cn.garvovia.hms.galtatix.account.bean.card.PasswordStep1CardBean
import cn.garvovia.hms.galtatix.account.bean.card.PasswordStep2CardBean
import cn.garvovia.hms.galtatix.account.bean.card.PasswordWPhoneStep1CardBean
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import app.core.AppContextHolder
import kotlinx.coroutines.launch
import account.repository.AccountRepository
import app.config2.RouterNavigator

class ChangePasswordViewModel : BaseViewModel() {

    // 协议类型为 TYPE_ACCOUNT 时为 true
    private var isRegister = false
    /**
     * Set only in the find-password branch of verifyCode, and it supplies mr_id and phone to
     * findPasswordStep2.
     */
    private var step1Bean: ChangePasswordStep1Bean? = null
    val cardsLiveData = MutableLiveData<CardBeanList<CardData>>()
    /**
     * Assigned in onBindActivity. Reading it earlier, for example from the activity's verify
     * click, would throw UninitializedPropertyAccessException.
     */
    lateinit var codeCardBean: PasswordStep1CardBean
    val passwordCardBean: PasswordStep2CardBean = PasswordStep2CardBean()
    val verifySuccessLiveData = MutableLiveData<Boolean>()
    val passwordSuccessLiveData = MutableLiveData<Boolean>()

    override fun onBindActivity(activity: Activity) {
        // A missing protocol falls back to type 0, which equals TYPE_PHONE, so the phone flow is
        // used.
        val protocol = RouterNavigator.getProtocol<ChangePasswordProtocol>(activity) ?: ChangePasswordProtocol()
        if (protocol.type == ChangePasswordProtocol.TYPE_ACCOUNT) {
            isRegister = true
            codeCardBean = PasswordStep1CardBean("account_password_step1_card")
        } else {
            isRegister = false
            // In the phone flow the card is pre-filled with the current user's decoded phone.
            codeCardBean = PasswordWPhoneStep1CardBean()
            codeCardBean.phone = AppContextHolder.userManager().decodePhone()
        }
        // The order of the children sets the page order: the code card is page 0 and the password
        // card is page 1, which matches the activity's currentItem checks.
        val data = CardData()
        data.children.add(codeCardBean)
        data.children.add(passwordCardBean)
        cardsLiveData.value = CardBeanList(data)
    }

    fun verifyCode(phone: String, code: String) {
        loadingLiveData.value = true
        viewModelScope.launch {
            val response = if (!isRegister) {
                AccountRepository.changePasswordStep1(phone, code)
            } else {
                val tempResponse = AccountRepository.findPasswordStep1(phone, code)
                // Stored before isSuccessful is checked, so a failed response can still replace an
                // earlier bean.
                step1Bean = tempResponse.data
                tempResponse
            }
            // On failure only the loading flag is cleared, and verifySuccessLiveData is not
            // emitted, so the pager stays on the code page.
            if (!response.isSuccessful) {
                loadingLiveData.value = false
                return@launch
            }
            verifySuccessLiveData.value = true
            loadingLiveData.value = false
        }
    }

    fun setPassword(password: String) {
        loadingLiveData.value = true
        viewModelScope.launch {
            val response = if (!isRegister) {
                AccountRepository.changePasswordStep2(password)
            } else {
                // If step 1 has not stored a bean, no step-2 request is made.
                if (step1Bean == null) return@launch
                AccountRepository.findPasswordStep2(step1Bean!!.mr_id, step1Bean!!.phone, password)
            }
            if (!response.isSuccessful) {
                loadingLiveData.value = false
                return@launch
            }
            loadingLiveData.value = false
            passwordSuccessLiveData.value = true
        }
    }
}
