/*
 * Displays the user's certificates as a card list and lets them add, edit or delete entries. The
 * view model owns the list; the activity builds the adapter on the first cardsLiveData emission
 * and afterwards only refreshes it. A delete goes to the server first, and the confirmed position
 * comes back through removePositionLiveData, where removeItem changes the same list the adapter
 * shows. Adding or editing opens CertificateAddActivity and reloads the whole list when it returns
 * RESULT_OK.
 */
package cn.garvovia.hms.galtatix.personal.page.certificate

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.personal.page.certificate.certificateadd.CertificateAddActivity
import cn.garvovia.hms.galtatix.personal.page.certificate.certificateadd.CertificateAddProtocol
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityCertificateBinding
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import app.config2.RouterNavigator

class CertificateActivity : BaseActivityV1<PersonalActivityCertificateBinding, CertificateViewModel>() {
    private lateinit var cardAdapter: CardAdapter<CardBeanList<CardData>>
    /**
     * Removes the row only after the server confirmed the deletion. cerListBeanList is the
     * children list of the adapter's card data, so removing from it also updates what the adapter
     * shows.
     */
    private fun removeItem(position: Int) {
        viewModel.cerListBeanList.removeAt(position)
        cardAdapter.notifyItemRemoved(position)
        // Rebinds every row after the removed one so each gets its new position; deleting index 1
        // of 4 leaves size 3, so 3 - 1 = 2 rows are rebound.
        cardAdapter.notifyItemRangeChanged(position, viewModel.cerListBeanList.size - position)
        // When the last certificate is gone, the empty view replaces the list.
        if (viewModel.cerListBeanList.isEmpty()) {
            showEmpty()
        }
    }

    /**
     * Opens the add screen with the tapped certificate passed through CertificateAddProtocol. A
     * RESULT_OK return reloads the whole list from the server rather than patching one row.
     */
    private fun editItem(position: Int) {
        RouterNavigator.startForResult(
            this,
            Intent(this, CertificateAddActivity::class.java),
            CertificateAddProtocol(viewModel.cerListBeanList[position])
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.getCertificateList()
            }
        }
    }

    /**
     * Builds the body and loading views and starts observing state before the first load is
     * requested.
     */
    override fun onEnterForeground() {
        inflate2(layoutInflater)
        attach2(bodyBinding.flLoading)
        observeUiState()
        viewModel.getCertificateList()


    }

    override fun showEmpty() {
        super.showEmpty()
        // Offsets the empty view from the top by the view model's statusBarHeight.
        getView().setPadding(0, viewModel.statusBarHeight, 0, 0)
    }

    override fun onContentReady() {
        titleBinding.titleText.text = getString(R.string.personal_certificate_title)
    }

    override fun onEnterBackground() {
        viewModel.observeLoading(this)
        viewModel.cardsLiveData.observe(this) {
            // The first emission creates the adapter and layout manager. Later emissions carry the
            // same CardBeanList whose children the view model replaced, so a full refresh is
            // enough.
            if (!::cardAdapter.isInitialized) {
                cardAdapter = CardAdapter(it, lifecycleScope).apply {
                    // action 2 deletes the certificate, any other action opens it for editing
                    onItemClick = { index, position ->
                        if (index == 2) {
                            // The row stays visible until removePositionLiveData reports that the
                            // server deleted it.
                            viewModel.removeStoreCert(position)
                        } else {
                            editItem(position)
                        }
                    }
                }
                this@CertificateActivity.bodyBinding.rvList.adapter = cardAdapter
                bodyBinding.rvList.layoutManager = CardLinearLayoutManger(this)
            } else {
                cardAdapter.notifyDataSetChanged()
            }
        }
        // A new observer is handed the last stored position at once. That deletion was already
        // applied to the list before the activity was recreated, so it is skipped.
        var skipReplay = viewModel.removePositionLiveData.value != null
        viewModel.removePositionLiveData.observe(this) {
            if (skipReplay) {
                skipReplay = false
                return@observe
            }
            removeItem(it)
        }
        // Adding uses the same screen without a protocol argument and also reloads on RESULT_OK.
        bodyBinding.btAdd.setOnClickListener {
            RouterNavigator.startForResult(
                this,
                Intent(this, CertificateAddActivity::class.java)
            ) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.getCertificateList()
                }
            }
        }
    }
}
