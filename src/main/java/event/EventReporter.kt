/*
 * Publishes and observes key-based notifications through LiveEventBus. The receiving side ignores
 * the payload.
 */
package event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 页面间的通知事件（基于LiveEventBus）：只关心事件发生，不关心携带的值
 */
object EventReporter {

    /**
     * 按生命周期订阅 key 对应的事件
     */
    fun observeEvent(lifecycle: Lifecycle, key: String, block: () -> Unit) {
        // Wraps the plain Lifecycle as a LifecycleOwner, so observation ends when that lifecycle
        // is destroyed.
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }
        // The delivered value is discarded, and block runs once per event.
        LiveEventBus.get(key, Any::class.java).observe(owner) { block() }
    }

    fun post(key: String, value: Any) {
        LiveEventBus.get(key, Any::class.java).post(value)
    }

    /**
     * 上报事件，等同于 post
     */
    fun report(key: String, value: Any) {
        post(key, value)
    }
}
