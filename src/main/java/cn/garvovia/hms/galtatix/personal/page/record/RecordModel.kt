/*
 * Holds the record list for RecordActivity and uses RealNameRepository to fetch and delete
 * records. loadRecords replaces records and exposes them through cards. It wraps them in a card
 * list built once, which creates a RecordCard per item, and later loads swap the list inside that
 * same object. deleteRecord reports a successful deletion through removedIndex and leaves it to
 * the activity to remove the item from records.
 */
package cn.garvovia.hms.galtatix.personal.page.record

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import ui.card.RecordCard
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import app.card3.CardBean as AbsCardBean
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.personal.bean.card.RecordCardBean
import kotlinx.coroutines.launch
import service.RealNameRepository
import uistate.UiState

class RecordModel : BaseViewModel() {

    val cards = MutableLiveData<CardBeanList<CardData>>()

    /**
     * Shared with the children of cards, since the casts below keep the same list object. Replaced
     * as a whole on each successful load.
     */
    var records: MutableList<RecordCardBean> = ArrayList()

    /**
     * Set only after a successful delete, holding the position that was passed to deleteRecord.
     */
    val removedIndex = MutableLiveData<Int>()

    fun loadRecords() {
        viewModelScope.launch {
            val response = RealNameRepository.getRecordList(stateLiveData)
            // On failure, the previous records and cards stay as they are.
            if (!response.isSuccessful) {
                return@launch
            }
            this@RecordModel.records =
                response.data?.list ?: ArrayList<RecordCardBean>()
            if (this@RecordModel.records.isEmpty()) {
                stateLiveData.value = UiState.Loading
            } else {
                if (cards.value == null) {
                    cards.value = object : CardBeanList<CardData>(CardData().apply {
                        children = this@RecordModel.records as ArrayList<AbsCardBean>
                    }) {
                        override fun <T> createCard(
                            viewType: Int,
                            context: Context
                        ): AbsCard<ViewBinding> {
                            return RecordCard(context) as AbsCard<ViewBinding>
                        }
                    }
                } else {
                    cards.value?.cardListBean?.children =
                        this@RecordModel.records as ArrayList<AbsCardBean>
                    // Assigning the same object again still notifies observers, and the activity
                    // answers that with notifyDataSetChanged.
                    cards.value = cards.value
                }
                stateLiveData.value = UiState.Failure
            }
        }
    }

    fun deleteRecord(position: Int) {
        loadingLiveData.value = true
        // The id is read before launching, so it belongs to the record that was at this position
        // when the user acted.
        val id = records[position].id.toString()
        viewModelScope.launch {
            val deleteRecord = RealNameRepository.delRecord(id)
            if (!deleteRecord.isSuccessful) {
                // The loading flag is cleared on failure as well, and the list is left unchanged.
                loadingLiveData.value = false
                return@launch
            }
            removedIndex.value = position
            loadingLiveData.value = false
        }
    }
}
