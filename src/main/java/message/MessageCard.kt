/*
 * Shows one message's title, time and content, marks an unread message with an icon before its
 * title, and opens the message detail page when tapped. setData must run before the first tap,
 * because the click handler and updateUnreadStyle both read the lateinit cardBean. A tap on an
 * unread message marks it read, clears the icon and posts the held unread count minus one on
 * "message_count_event".
 */
package message

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.card3.CardBean
import app.config2.RouterNavigator
import event.EventBus
import app.message.MessageCountHolder
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.message.R
import cn.garvovia.hms.galtatix.message.bean.MessageCardBean
import cn.garvovia.hms.galtatix.message.databinding.MessageCardMessageBinding
import cn.garvovia.hms.galtatix.message.page.messagedetail.MessageDetailActivity
import cn.garvovia.hms.galtatix.message.page.messagedetail.MessageDetailProtocol

/**
 * 通知栏
 */
class   MessageCard(context: Context)  : AbsCard<MessageCardMessageBinding>(context){

    /**
     * Set only by setData. A tap or an updateUnreadStyle call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardBean: MessageCardBean

    override fun initView(parent: ViewGroup) {
        cardBinding.getRoot().setOnClickListener(View.OnClickListener { onCardClick(it) })
    }

    override fun setClickEvent(itemOnClick: (cardViewType: Int, position: Int) -> Unit) {

    }
    /**
     * 卡片通用数据设置，可直接设置一些卡片通用的属性
     */
    override fun setData(cardBean: CardBean) {
        // Beans of any other type are ignored, so the card keeps its previous bean and text.
        if (cardBean !is cn.garvovia.hms.galtatix.message.bean.MessageCardBean) return
        this.cardBean = cardBean as cn.garvovia.hms.galtatix.message.bean.MessageCardBean
        cardBinding.tvMessageTitle.setText(cardBean.title)
        cardBinding.tvTime.setText(cardBean.time())
        cardBinding.tvContent.setText(cardBean.content)
        updateUnreadStyle()
    }

    private fun onCardClick(view: View?) {
        RouterNavigator.startWithProtocol(context, Intent(context, MessageDetailActivity::class.java),
            MessageDetailProtocol(cardBean.id.toString()))
        // The detail page opens on every tap. Only an unread message goes on to change its state,
        // its style and the posted count.
        if (!cardBean.isUnRead) {
            return
        }
        cardBean.setRead()
        updateUnreadStyle()

        // For example, with a held count of 5 the event carries 4. Observers such as
        // MessageHeadCard receive that value.
        EventBus.post(this, "message_count_event", MessageCountHolder.getMessageCount() - 1)
    }
    /**
     * 未读状态更新
     */
    fun updateUnreadStyle() {
        if (cardBean.isUnRead) {
            val drawable =
                AppCompatResources.getDrawable(context, R.drawable.message_ic_unread)
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size. The !! throws if the resource cannot be loaded.
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            cardBinding.tvMessageTitle.setCompoundDrawables(drawable, null, null, null)
        } else {
            cardBinding.tvMessageTitle.setCompoundDrawables(null, null, null, null)
        }
    }

}
