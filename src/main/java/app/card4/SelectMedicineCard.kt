/*
 * Medicine card showing a drug's info line and, for agreement drugs, a tag with a rounded filled
 * background.
 */
package app.card4

import android.content.Context
import app.card3.CardBean
import app.display.dpToPx
import app.ui.setGoneIf
import app.shape.ShapeFactory
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardSelectMedicineBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.SelectMedicineCardBean
import style.borderMedium

class SelectMedicineCard(context: Context) : AbsCard<PromotionCardSelectMedicineBinding>(context) {

    /**
     * Computed once per card; if it yields 16 px, the radii below become 16 and 24.
     */
    val margin = 8.dpToPx()
    override fun setData(cardBean: CardBean) {
        val bean = cardBean as? SelectMedicineCardBean ?: return
        // Without drug_info nothing is bound, so the views keep whatever they showed before.
        if (bean.drug_info == null) {
            return
        }

        cardBinding.drugTvDrugInfo.text = bean.info()
        //药品标签绘制
        cardBinding.drugTvMark.setGoneIf { !bean.isAgreementDrug() }
        // The drawable is rebuilt on every bind, filled with borderMedium, with two of the four
        // radii nonzero: margin and 1.5 times margin.
        cardBinding.drugTvMark.background =
            ShapeFactory
                .newBuilder()
                .solidColor(borderMedium)
                .cornerRadii4(margin, 0f, margin * 1.5f, 0f)
                .build()
    }

}
