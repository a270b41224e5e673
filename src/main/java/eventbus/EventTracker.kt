/*
 * Thin wrappers over LiveEventBus that subscribe to or post events on a string key, typed either
 * by a reified parameter or fixed as String or Int. Observers registered with a LifecycleOwner
 * follow its lifecycle. The sticky variant also receives the last value posted before it
 * subscribed, and the forever variant stays registered until it is removed on the bus. A post
 * reaches the observers registered under the same key.
 */
package eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 订阅某一个事件（活了，跟 LiveData 的扩展 observe 一样）
 */
inline fun <reified T : Any?> observe2(
    key: String,
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
) {
    // Only the key is passed to the bus here, while T sets the observer's value type.
    LiveEventBus.get<T>(key).observe(lifecycleOwner, observer)
}

/**
 *  分发某一个事件（活了，跟 LiveData 的 postValue 一样）
 */
inline fun <reified T : Any?> post2(key: String, value: T) {
    LiveEventBus.get<T>(key).post(value)
}

/**
 * 订阅某一个事件（活了，跟 LiveData 的扩展 observe 一样）
 */
@Deprecated(message = "", replaceWith = ReplaceWith("LifecycleOwner.observeString"))
inline fun Any.observeStringWithOwner(
    key: String,
    lifecycleOwner: LifecycleOwner,
    observer: Observer<String>
) {
    LiveEventBus
        .get(key, String::class.java)
        .observe(lifecycleOwner, observer)
}

/**
 * 订阅某一个事件（活了）
 */
inline fun LifecycleOwner.observeStringOnOwner(
    key: String,
    observer: Observer<String>
) {
    // Unlike the deprecated variant, this one uses the receiver itself as the lifecycle owner.
    LiveEventBus
        .get(key, String::class.java)
        .observe(this, observer)
}

/**
 *  分发某一个事件（活了）
 */
inline fun Any.postString(key: String, s: String? = "") {
    // Without an argument an empty string is sent, and a null argument is passed on to the bus as
    // is.
    LiveEventBus
        .get(key, String::class.java)
        .post(s)
}

/**
 * 订阅某一个事件（活了，跟 LiveData 的扩展 observe 一样）
 */
inline fun Any.observeIntWithOwner(
    key: String,
    lifecycleOwner: LifecycleOwner,
    observer: Observer<Int>
) {
    LiveEventBus
        .get(key, Int::class.java)
        .observe(lifecycleOwner, observer)
}

/**
 * 订阅某一个事件（活了）
 */
inline fun LifecycleOwner.observeIntOnOwner(
    key: String,
    observer: Observer<Int>
) {
    LiveEventBus
        .get(key, Int::class.java)
        .observe(this, observer)
}

/**
 * 订阅某一个事件，即使是发生在事件之前也能收到消息
 */
inline fun Any.observeIntSticky(
    key: String,
    lifecycleOwner: LifecycleOwner,
    observer: Observer<Int>
) {
    LiveEventBus
        .get(key, Int::class.java)
        .observeSticky(lifecycleOwner, observer)

}

/**
 * 订阅某一个事件（直到你取消才会停止，跟 LiveData 的 observeForever 差不多一个用法）
 */
inline fun Any.observeIntForever(
    key: String,
    observer: Observer<Int>
) {
    // With no lifecycle owner, the observer keeps receiving and stays referenced until it is
    // removed through the bus.
    LiveEventBus
        .get(key, Int::class.java)
        .observeForever(observer)
}

/**
 *  分发某一个事件
 */
inline fun Any.postInt(key: String, value: Int = 0) {
    // Posting without a value sends 0.
    LiveEventBus.get(key, Int::class.java).post(value)
}
