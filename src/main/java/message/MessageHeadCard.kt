/*
 * A header card with three entry points into the message list and an unread-count badge. initView
 * wires the clicks and shows the count MessageCountHolder holds at that moment. It then observes
 * "message_count_event", so the badge follows values posted elsewhere, such as by MessageCard.
 * setData does nothing, and the "all read" tap leaves the card only through the callback passed to
 * setClickEvent.
 */
package message

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.card3.CardBean
import app.config2.RouterNavigator
import event.EventBus
import app.extension.findFragmentActivity
import app.message.MessageCountHolder
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.message.databinding.MessageCardMessageHeadBinding
import cn.garvovia.hms.galtatix.message.page.messagelist.MessageListActivity
import cn.garvovia.hms.galtatix.message.page.messagelist.MessageListProtocol

class MessageHeadCard(context: Context): AbsCard<MessageCardMessageHeadBinding>(context) {

    companion object{
        const val ZERO = 0
    }


    override fun initView(parent: ViewGroup) {
        // flSystem passes 0 and flNotify passes 1 to MessageListProtocol. flCompany opens the same
        // activity with no protocol.
        cardBinding.flSystem.setOnClickListener(::openAllMessages)
        cardBinding.flNotify.setOnClickListener(::openSystemMessages)
        cardBinding.flCompany.setOnClickListener(::openMessageList)
        updateMessageCount(MessageCountHolder.getMessageCount())

        // The observer is tied to the enclosing FragmentActivity. The !! throws if the context
        // does not resolve to one.
        EventBus.observe<Int>(this, "message_count_event", context.findFragmentActivity()!!) {
            updateMessageCount(it)
        }
    }

    override fun setData(cardBean: CardBean) {

    }

    override fun setClickEvent(itemOnClick: (cardViewType: Int, position: Int) -> Unit) {
        cardBinding.tvAllRead.setOnClickListener{
            notifyItemClick(itemOnClick,it)
        }
    }

    private fun openAllMessages(view: View?) {
        RouterNavigator.startActivity(context, MessageListActivity::class.java, MessageListProtocol( ZERO))
    }

    private fun openSystemMessages(view: View?) {
       RouterNavigator.startActivity(context, MessageListActivity::class.java, MessageListProtocol(1))
    }

    private fun openMessageList(view: View?) {
        RouterNavigator.startActivity(context, MessageListActivity::class.java)
    }

    private fun updateMessageCount(count: Int) {
        cardBinding.tvCompanyNum.setMessageNum(count)
    }

    private fun notifyItemClick(itemOnClick: (cardViewType: Int, position: Int) -> Unit, view:View){
        // Reports view type 0 at this card's position. The clicked view is not used.
        itemOnClick(0, position)
    }
}
