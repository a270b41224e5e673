/*
 * Loads the user's certificates from RealNameRepository, wraps them in a card list for the
 * activity, and deletes single certificates on the server. cerListBeanList is replaced on each
 * successful load and is also the children list of the card data, so adapter positions index
 * straight into it. It is lateinit and must be loaded before removeStoreCert or the activity's
 * removeItem runs.
 */
package cn.garvovia.hms.galtatix.personal.page.certificate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.card3.CardBeanList
import app.card3.CardData
import ui.card.CertificateCard
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import app.card3.CardBean as AbsCardBean
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.personal.bean.card.CertificateCardBean
import app.extension.dpToPx
import kotlinx.coroutines.launch
import service.RealNameRepository
import uistate.UiState

class CertificateViewModel : BaseViewModel() {
    /**
     * Top padding, in pixels, that the activity applies to its empty view.
     */
    val statusBarHeight = 126.dpToPx()
    val cardsLiveData = MutableLiveData<CardBeanList<CardData>>()
    /**
     * Holds the position of a certificate the server has deleted; the activity removes that row
     * when the value changes.
     */
    val removePositionLiveData = MutableLiveData<Int>()
    lateinit var cerListBeanList: MutableList<CertificateCardBean>
    fun getCertificateList() {
        viewModelScope.launch {
            // A failed response changes neither the list nor cardsLiveData.
            val res = RealNameRepository.getCertList(stateLiveData)
            if (res.isSuccessful) {
                // A null list in the response is treated as empty.
                cerListBeanList = res.data?.list ?: mutableListOf()
                if (cerListBeanList.isEmpty()) {
                    stateLiveData.value = UiState.Loading
                } else {
                    // The card list object is created once, with a CertificateCard for every view
                    // type; later loads only swap its children.
                    if (cardsLiveData.value == null) {
                        cardsLiveData.value =
                            object : CardBeanList<CardData>(CardData().apply {
                                children = cerListBeanList as ArrayList<AbsCardBean>
                            }) {
                                override fun <T> createCard(
                                    viewType: Int,
                                    context: Context
                                ): AbsCard<ViewBinding> {
                                    return CertificateCard(context) as AbsCard<ViewBinding>
                                }
                            }
                    } else {
                        cardsLiveData.value?.let {
                            val carData = it.cardListBean
                            carData.children = cerListBeanList as ArrayList<AbsCardBean>
                        }
                        // Reassigning the same value makes LiveData notify observers again, which
                        // runs the activity's notifyDataSetChanged.
                        cardsLiveData.value = cardsLiveData.value
                    }
                    stateLiveData.value = UiState.Failure
                }
            }

        }
    }

    fun removeStoreCert(position: Int) {
        loadingLiveData.value = true
        // The certificate is read before the coroutine starts, so the id sent matches the position
        // that was tapped.
        val bean = cerListBeanList[position]
        viewModelScope.launch {
            val res = RealNameRepository.removeStoreCert(bean.id.toString())
            if (res.isSuccessful) {
                // Only a successful delete publishes the position; loading is cleared on either
                // outcome.
                removePositionLiveData.value = position
                loadingLiveData.value = false
            } else {
                loadingLiveData.value = false
            }
        }
    }
}
