/*
 * A header card with three links. Two open CalendarActivity through RouterNavigator with
 * CalendarProtocol businessScene 1 or 2. The third starts AllTaskActivity with a plain Intent.
 * initView wires the clicks and passes two colors to tvWait. setData and setClickEvent are empty,
 * so the card shows no bean data and reports no item clicks to the list.
 */
package promotion

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.card3.CardBean
import app.config2.RouterNavigator
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardHomeHeadBinding
import cn.garvovia.hms.galtatix.promotion.page.alltask.AllTaskActivity
import cn.garvovia.hms.galtatix.promotion.page.calendar.CalendarActivity
import cn.garvovia.hms.galtatix.promotion.page.calendar.CalendarProtocol

class PromotionHeadCard(context: Context) : AbsCard<PromotionCardHomeHeadBinding>(context) {

    override fun initView(parent: ViewGroup) {
        cardBinding.tvRecord.setOnClickListener(View.OnClickListener(function = ::openCalendarFirst))
        cardBinding.tvMarket.setOnClickListener(View.OnClickListener(function = ::openCalendarSecond))
        cardBinding.tvAll.setOnClickListener(View.OnClickListener(function = ::openAllTasks))
        // Both colors come from the common module's R, which is imported here in place of the
        // promotion module's.
        cardBinding.tvWait.setColors(context.resources.getColor(R.color.common_text_5900ac), context.resources.getColor(R.color.common_text_ff0000))
    }

    override fun setData(cardBean: CardBean) {
    }

    override fun setClickEvent(itemOnClick: (cardViewType: Int, position: Int) -> Unit) {
    }

    private fun openCalendarFirst(view: View?) {
        val intent = Intent(context , CalendarActivity::class.java)
        val protocol = CalendarProtocol()
        // tvRecord leads here with scene 1. openCalendarSecond differs only by using scene 2, from
        // tvMarket.
        protocol.businessScene = 1
        RouterNavigator.startWithProtocol(context, intent , protocol)
    }

    private fun openCalendarSecond(view: View?) {
        val intent = Intent(context , CalendarActivity::class.java)
        val protocol = CalendarProtocol()
        protocol.businessScene = 2
        RouterNavigator.startWithProtocol(context, intent , protocol)
    }

    private fun openAllTasks(view: View?) {
        // Unlike the calendar links, this bypasses RouterNavigator, so no protocol is attached.
        context.startActivity(Intent(context, AllTaskActivity::class.java))
    }

}
