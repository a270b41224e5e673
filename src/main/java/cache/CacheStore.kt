/*
 * Thin wrapper over store: get decodes a Parcelable of the given class by key, and put encodes one
 * under a key.
 */
package cache

import android.os.Parcelable
import app.storage.store

/**
 * 本地对象缓存：以Parcelable形式存入MMKV
 */
object CacheStore {

    val instance get() = this

    fun <T : Parcelable> get(key: String, clazz: Class<T>): T? = store.decodeParcelable(key, clazz)

    fun put(key: String, value: Parcelable) {
        store.encode(key, value)
    }
}
