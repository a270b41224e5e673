/*
 * Registers the message head card and the message card with CardFactory, each under a string key
 * paired with its card class and bean class.
 */
package app.message2

import app.card.CardFactory
import cn.garvovia.hms.galtatix.message.bean.MessageCardBean
import cn.garvovia.hms.galtatix.message.bean.MessageHeadCardBean
import message.MessageCard
import message.MessageHeadCard

object ActivityGate {

    fun registerCards() {
        CardFactory.register(
            "message_head_card",
            MessageHeadCard::class.java, MessageHeadCardBean::class.java
        )

        CardFactory.register("message_card", MessageCard::class.java, MessageCardBean::class.java)
    }


}
