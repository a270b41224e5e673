/*
 * Holds one in-memory message count and hooks up the message module: registerListeners registers
 * the fragment under its key, calls ActivityGate.registerCards and subscribes to Int events whose
 * values overwrite the count.
 */
package app.message

import app.config2.FragmentRouter
import cn.garvovia.hms.galtatix.message.page.message.MessageFragment
import event.EventBus
import app.message2.ActivityGate

object MessageCountHolder {
    /**
     * Starts at 0; setMessageCount and each event both overwrite it, so the last write wins.
     */
    private var messageCount: Int = 0
    const val messageFragmentKey = "message_fragment"

    fun setMessageCount(c: Int) {
        messageCount = c
    }

    fun getMessageCount() = messageCount

    fun registerListeners() {
        FragmentRouter.registerFragment(
            messageFragmentKey,
            MessageFragment::class.java
        )
        ActivityGate.registerCards()
        EventBus.register<Int>(this, "message_count_event") {
            updateMessageCount(it)
        }
    }

    private fun updateMessageCount(messageCount: Int) {
        this.messageCount = messageCount
    }


}
