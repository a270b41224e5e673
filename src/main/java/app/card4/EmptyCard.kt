/*
 * Empty-state card built on the common empty view; binding any bean changes nothing on screen.
 */
package app.card4

import android.content.Context
import app.card3.CardBean
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.common.databinding.CommonViewEmptyBinding

class EmptyCard(context: Context) : AbsCard<CommonViewEmptyBinding>(context) {
    override fun setData(cardBean: CardBean) {
        //nothing side effect
    }
}
