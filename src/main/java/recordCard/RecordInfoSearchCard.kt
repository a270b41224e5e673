/*
 * A card whose single tappable field opens a picker chosen by the bean's searchType: a medicine, a
 * client, a business client or a terminal. The picked item is then written back into the bean and
 * the field. Each picker goes through startPageForResult, which passes on only a returned protocol
 * of the expected type and then marks the bean as edited. Picks of types 0 to 2 also fetch
 * statistics from the host's RecordDetailVm, store them with packStats and rebuild the stats rows
 * through renderStats. setData binds the bean, then refreshEditor redraws the rows, the arrow and
 * the text from it.
 */
package recordCard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardInfoSearchBinding
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.RecordDetailVm
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.TerminalAndClientActivity
import cn.garvovia.hms.galtatix.promotion.feature.record.detail.TerminalPageProtocol
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordInfoSearchCardBean
import cn.garvovia.hms.galtatix.promotion.page.client.SelectClientActivity
import cn.garvovia.hms.galtatix.promotion.page.client.SelectClientProtocol
import cn.garvovia.hms.galtatix.promotion.page.medicine.SelectMedicineActivity
import cn.garvovia.hms.galtatix.promotion.page.medicine.SelectMedicineProtocol
import edit.EditTextHelper
import loading.hideLoading
import loading.showLoading
import app.config2.RouterNavigator

/**
 * 药品、客户、终端搜索
 * */
class RecordInfoSearchCard(context: Context) :
    BaseCard<PromotionCardInfoSearchBinding, RecordInfoSearchCardBean>(context) {

    /**
     * The callback runs only when resultCode is RESULT_OK, the data intent is non-null and the
     * parcelable under "protocol_key" is a T. Reified T is what makes that runtime check possible.
     * A cancelled or mismatched result leaves the bean untouched, and isEditContent is set only
     * after the callback has run.
     */
    private inline fun <reified T : PageProtocol> startPageForResult(
        intent: Intent,
        crossinline callback: (T) -> Unit
    ) {
        RouterNavigator.startForResult(context, intent) {
            val data = it.data
            if (it.resultCode == Activity.RESULT_OK && data != null) {
                val protocol = data.extras?.getParcelable<PageProtocol>("protocol_key")
                if (protocol is T) {
                    callback(protocol)
                    cardBean.isEditContent = true
                }
            }
        }
    }

    override fun initView(parent: ViewGroup) {
        // Taps are ignored when the drug is fixed and the record is not new. This is the same case
        // in which refreshEditor removes the arrow drawable.
        cardBinding.etContent.setOnClickListener { v ->
            if (isFixedDrug && !isNewRecord) return@setOnClickListener
            // Types 0, 1, 2 and 3 each open a picker; any other searchType makes the tap do
            // nothing.
            when (cardBean.searchType) {
                0 -> {
                    val intent = Intent(context, SelectMedicineActivity::class.java)
                    // Type is 2 for a fixed drug, which can reach here only for a new record, and
                    // 1 otherwise.
                    val protocol = SelectMedicineProtocol(
                        type = if (isFixedDrug) 2 else 1,
                        recordId = cardBean.record_id
                    )
                    startPageForResult<SelectMedicineProtocol>(
                        RouterNavigator.attachProtocol(intent, protocol)
                    ) { result ->
                        if (result.values.isEmpty()) return@startPageForResult
                        cardBean.content = result.medicineInfo
                        cardBinding.etContent.setText(result.medicineInfo)
                        // The id arrives untyped, so it is cast to Number and narrowed, e.g. 42L
                        // becomes 42. The isEmpty guard above keeps index 0 in range.
                        val medicineId = (result.values[0] as Number).toInt()
                        addAnswer(medicineId)
                        (context as? FragmentActivity)?.showLoading()
                        // Stats replace the old ones only when fields is non-null; the loading
                        // indicator is hidden either way.
                        obtainViewModel()?.getDrugStats(medicineId) { fields ->
                            if (fields != null) {
                                cardBean.packStats(fields)
                                renderStats()
                            }
                            (context as? FragmentActivity)?.hideLoading()
                        }
                    }
                }

                1 -> {
                    val intent = Intent(context, SelectClientActivity::class.java)
                    // isRecord holds for sort_order 1 or isNewRecord "1". showPoi holds for any
                    // non-empty isNewRecord, so "0" shows the POI without setting isRecord.
                    val protocol = SelectClientProtocol(
                        selectType = 0,
                        recordId = cardBean.record_id,
                        isRecord = cardBean.sort_order == 1 || cardBean.isNewRecord == "1",
                        showPoi = !cardBean.isNewRecord.isNullOrEmpty()
                    )
                    startPageForResult<SelectClientProtocol>(
                        RouterNavigator.attachProtocol(intent, protocol)
                    ) { result ->
                        cardBean.content = result.terminalClientInfo
                        cardBinding.etContent.setText(result.terminalClientInfo)
                        addAnswer(result.id)
                        (context as? FragmentActivity)?.showLoading()
                        // The first argument 1 matches searchType 1; the business-client branch
                        // passes 2.
                        obtainViewModel()?.getClientStats(1, result.id) { fields ->
                            if (fields != null) {
                                cardBean.packStats(fields)
                                renderStats()
                            }
                            (context as? FragmentActivity)?.hideLoading()
                        }
                    }
                }

                2 -> {
                    val intent = Intent(context, SelectClientActivity::class.java)
                    val protocol = SelectClientProtocol(
                        selectType = 1,
                        recordId = cardBean.record_id,
                        isRecord = cardBean.sort_order == 1 || cardBean.isNewRecord == "1",
                        showPoi = !cardBean.isNewRecord.isNullOrEmpty()
                    )
                    startPageForResult<SelectClientProtocol>(
                        RouterNavigator.attachProtocol(intent, protocol)
                    ) { result ->
                        cardBean.content = result.businessClientInfo
                        cardBinding.etContent.setText(result.businessClientInfo)
                        addAnswer(result.id)
                        (context as? FragmentActivity)?.showLoading()
                        obtainViewModel()?.getClientStats(2, result.id) { fields ->
                            if (fields != null) {
                                cardBean.packStats(fields)
                                renderStats()
                            }
                            (context as? FragmentActivity)?.hideLoading()
                        }
                    }
                }

                3 -> {
                    val intent = RouterNavigator.attachProtocol(
                        Intent(context, TerminalAndClientActivity::class.java),
                        TerminalPageProtocol(recordId = cardBean.record_id)
                    )
                    // A terminal pick sets only content and the answer; no stats are fetched, so
                    // rows from an earlier render stay as they are.
                    startPageForResult<TerminalPageProtocol>(intent) { result ->
                        cardBean.content = result.name
                        cardBinding.etContent.setText(result.name)
                        addAnswer(result.id)
                    }
                }
            }
        }
    }

    /**
     * Returns the view model scoped to the context when that context is a ViewModelStoreOwner, so
     * the card shares the activity's instance; returns null for any other context.
     */
    fun obtainViewModel(): RecordDetailVm? {
        return (context as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it)[RecordDetailVm::class.java]
        }
    }

    fun addAnswer(qid: Any) {
        cardBean.addAnswer(qid)
    }

    /**
     * Maps each stats field key to the root layout of its row. The map is emptied and refilled on
     * every renderStats.
     */
    val itemLayouts by lazy { mutableMapOf<String, LinearLayout>() }

    fun renderStats() {
        // Clearing the views and the map first means repeated calls never stack rows; null or
        // empty statsFields leaves the group empty.
        cardBinding.promotionLlGroup.removeAllViews()
        itemLayouts.clear()
        val fields = cardBean.statsFields
        if (fields.isNullOrEmpty()) return
        fields.forEach { field ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.promotion_ll_item_record_info, null, false)
            // Each row is inflated without a parent, so the root's layout params come from
            // promotionLlGroup only when it is added.
            val ll = view.findViewById<LinearLayout>(R.id.promotion_ll_root)!!
            val tv_title = view.findViewById<TextView>(R.id.promotion_tv_title)!!
            val tv_value = view.findViewById<TextView>(R.id.promotion_tv_value)!!
            // The title shows field.value and the value line shows field.content.
            tv_title.text = field.value
            tv_value.text = field.content
            cardBinding.promotionLlGroup.addView(view)
            // With a duplicate key, both rows stay visible but the map keeps only the later row.
            itemLayouts[field.key] = ll
        }
    }

    /**
     * Both flags are read from the bean on each access, so they always follow the currently bound
     * bean.
     */
    val isFixedDrug: Boolean get() = cardBean.isFixedDrug()
    val isNewRecord: Boolean get() = cardBean.isNewRecord_2()

    fun refreshEditor() {
        // Stats are redrawn first, then the arrow shows whether the field is tappable, and the
        // text is set last from cardBean.content.
        renderStats()
        if (isFixedDrug && !isNewRecord) {
            EditTextHelper.setRightDrawable(cardBinding.etContent, null)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.common_ic_arrow_right)
            EditTextHelper.setRightDrawable(cardBinding.etContent, drawable)
        }
        // The text is reset from the bean, so a rebind replaces whatever the field showed before.
        cardBinding.etContent.setText(cardBean.content)
    }

    /**
     * A bean of another type is ignored, leaving the previous binding in place. Binding must come
     * before refreshEditor, which reads the cardBean.
     */
    override fun setData(cardBean: CardBean) {
        // Only RecordInfoSearchCardBean passes this check, which is what lets the following calls
        // use the narrowed type.
        if (cardBean !is RecordInfoSearchCardBean) return
        bindCardBean(cardBean)
        refreshEditor()
        bindCard()
        onDataBound()
    }
}
