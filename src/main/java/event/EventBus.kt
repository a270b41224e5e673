/*
 * Wraps LiveEventBus so callers subscribe and publish by string key. Most helpers are aliases that
 * lead to the reified observe or the Int post, so an Int posted under a key reaches every Int
 * observer of that key. Strings use their own pair of helpers. Lifecycle-bound observers stop when
 * the owner is destroyed; register keeps its observer.
 */
package event

import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 事件总线：按key收发事件（基于LiveEventBus）。第一个参数是发送或订阅的一方。
 */
object EventBus {

    inline fun <reified T> observe(any: Any, key: String, owner: LifecycleOwner, crossinline block: (T) -> Unit) {
        LiveEventBus.get(key, T::class.java).observe(owner) { block(it) }
    }

    /**
     * JvmName stops this Int overload from clashing on the JVM with the inline generic observe,
     * whose erased signature is the same.
     */
    @JvmName("observeIntEvent")
    fun observe(any: Any, key: String, owner: LifecycleOwner, block: (Int) -> Unit) =
        observe<Int>(any, key, owner, block)

    inline fun <reified T> observeEvent(any: Any, key: String, owner: LifecycleOwner, crossinline block: (T) -> Unit) =
        observe<T>(any, key, owner, block)

    @JvmName("observeIntEventOnce")
    fun observeEvent(any: Any, key: String, owner: LifecycleOwner, block: (Int) -> Unit) =
        observe<Int>(any, key, owner, block)

    fun observeInt(any: Any, key: String, owner: LifecycleOwner, block: (Int) -> Unit) =
        observe<Int>(any, key, owner, block)

    fun observeString(any: Any, key: String, owner: LifecycleOwner, block: (String?) -> Unit) {
        LiveEventBus.get(key, String::class.java).observe(owner) { block(it) }
    }

    /**
     * 不绑定生命周期的订阅
     */
    inline fun <reified T> register(any: Any, key: String, crossinline block: (T) -> Unit) {
        // observeForever is never removed by this object, so block stays subscribed.
        LiveEventBus.get(key, T::class.java).observeForever { block(it) }
    }

    /**
     * value defaults to 0, which the alias posts below always send.
     */
    fun post(any: Any, key: String, value: Int = 0) {
        LiveEventBus.get(key, Int::class.java).post(value)
    }

    fun postInt(any: Any, key: String, value: Int) = post(any, key, value)

    fun postEvent(any: Any, key: String) = post(any, key)

    fun send(any: Any, key: String) = post(any, key)

    fun sendEvent(any: Any, key: String) = post(any, key)

    fun postString(any: Any, key: String, s: String?) {
        LiveEventBus.get(key, String::class.java).post(s)
    }
}
