/*
 * Card bean wrapping an optional drug record, exposing its display name and an agreement flag.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean

import cn.garvovia.hms.galtatix.api.model.bean.DrugInfo
import app.card3.CardBean

class SelectMedicineCardBean : CardBean(CARD_NAME) {

    /**
     * 药品
     */
    var drug_info: DrugInfo? = null

    fun info(): CharSequence? {
        return drug_info?.name()
    }

    fun isAgreementDrug(): Boolean {
        // A null drug_info, or any flag value other than 1, gives false.
        return drug_info?.is_agreement_drug == 1
    }

    companion object {

        const val CARD_NAME = "promotion_select_medicine_card"
    }
}
