/*
 * Shows the user's records as a card list backed by RecordModel and lets the user add, edit or
 * delete entries. Loading starts in onEnterForeground, while the list observers and the add button
 * are wired in onEnterBackground. The card list's children are the same list object as
 * viewModel.records. Because of that, a delete is applied by editing that list in place and then
 * notifying the adapter. Adding or editing instead ends in a full reload when the editor returns
 * RESULT_OK.
 */
package cn.garvovia.hms.galtatix.personal.page.record

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.card3.CardBeanList
import app.card3.CardData
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.personal.page.record.recordEdit.RecordEditActivity
import cn.garvovia.hms.galtatix.personal.page.record.recordEdit.RecordEditProtocol
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityRecordBinding
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import app.config2.RouterNavigator

class RecordActivity : BaseActivityV1<PersonalActivityRecordBinding, RecordModel>() {

    /**
     * Built on the first cards emission and reused after that. removeRecord relies on it already
     * existing, which holds because deletions are started from its click handler.
     */
    private lateinit var cardAdapter: CardAdapter<CardBeanList<CardData>>

    override fun onEnterForeground() {
        inflate2(layoutInflater)
        attach2(binding.flLoading)
        observeUiState()
        viewModel.loadRecords()
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_record_title)
    }

    override fun onEnterBackground() {
        viewModel.cards.observe(this) { cards ->
            if (!::cardAdapter.isInitialized) {
                cardAdapter = CardAdapter(cards, lifecycleScope).also { adapter ->
                    // Action 2 deletes the record, any other action opens it for editing
                    adapter.onItemClick = { id, position ->
                        when (id) {
                            // The position is an adapter position. The model reads the record id
                            // from it before sending the request, and the row is only removed once
                            // removedIndex reports success.
                            2 -> viewModel.deleteRecord(position)
                            else -> {
                                editRecord(position)
                            }
                        }
                    }
                }
                binding.rvList.adapter = cardAdapter
                binding.rvList.layoutManager = CardLinearLayoutManger(this)
            } else {
                // Later loads swap the children list inside the same card list object and re-post
                // it, so a full refresh is what redraws the rows.
                cardAdapter.notifyDataSetChanged()
            }
        }

        // A new observer is handed the last stored index at once. That deletion was already
        // applied to the list before the activity was recreated, so it is skipped.
        var skipReplay = viewModel.removedIndex.value != null
        viewModel.removedIndex.observe(this) { position ->
            if (skipReplay) {
                skipReplay = false
                return@observe
            }
            removeRecord(position)
        }

        // After a successful add, the whole list is fetched again instead of inserting the new
        // item locally.
        binding.btAdd.setSingleClickWithTag {
            val intent = Intent(this, RecordEditActivity::class.java)
            RouterNavigator.startForResult(this, intent) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.loadRecords()
                }
            }
        }
    }

    /**
     * Drops the row locally once the server-side delete has succeeded. Removing from records also
     * removes the item from the card list's children, since both are one list object.
     */
    private fun removeRecord(position: Int) {
        val records = viewModel.records
        records.removeAt(position)
        cardAdapter.notifyItemRemoved(position)
        // The rows after the removed one shift up, so they are rebound to pick up their new
        // positions for later clicks. For example, deleting index 1 of 5 leaves 4 records and
        // refreshes 3 rows starting at index 1.
        cardAdapter.notifyItemRangeChanged(position, records.size - position)
        if (records.isEmpty()) {
            showEmpty()
        }
    }

    /**
     * Opens the editor with the chosen record and reloads everything if it returns RESULT_OK. The
     * position must still be a valid index into viewModel.records.
     */
    private fun editRecord(position: Int) {
        val intent = Intent(this, RecordEditActivity::class.java)
        RouterNavigator.startForResult(
            this,
            intent,
            RecordEditProtocol(viewModel.records[position])
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.loadRecords()
            }
        }
    }

    override fun detach() {
        // Takes away the status view that attach2 added to flLoading.
        binding.flLoading.removeView(getView())
    }
}
