/*
 * Binds a company row, showing its name and a selection mark only when the bean is checked, and
 * reports row taps to the given callback.
 */
package ui.card

import android.content.Context
import android.view.View
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.api.model.bean.CompanyCardBean
import cn.garvovia.hms.galtatix.user.databinding.UsrCardCompanyBinding

class CompanyCard(context: Context) :
    AbsCard<UsrCardCompanyBinding>(context) {

    override fun setData(cardBean: CardBean) {
        if (cardBean !is CompanyCardBean) return

        cardBinding.apply {
            ivSelect.visibility = if (cardBean.isChecked) View.VISIBLE else View.GONE
            tvCompanyName.text = cardBean.companyName
        }
    }

    /**
     * The first argument is the root view's id rather than an action constant.
     */
    override fun setClickEvent(itemOnClick: (Int, Int) -> Unit) {
        // position is read when the row is clicked; CompanyActivity switches to that company.
        cardBinding.root.setOnClickListener { itemOnClick(it.id, position) }
    }

}
