/*
 * A property delegate that hands out one OkLiveData, exposed as read-only LiveData, for the whole
 * life of the delegate instance.
 */
package app.lifecycle

import androidx.lifecycle.LiveData
import cn.welvebex.hms.network.ext.OkLiveData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LiveDataDelegate<T> : ReadWriteProperty<Any, LiveData<T>> {

    /**
     * Created lazily on the first read, so a property that is never read never allocates it.
     */
    private val liveData: OkLiveData<T> by lazy { OkLiveData() }

    override fun getValue(thisRef: Any, property: KProperty<*>): LiveData<T> = liveData

    // The backing LiveData is fixed; assignments are ignored.
    override fun setValue(thisRef: Any, property: KProperty<*>, value: LiveData<T>) = Unit
}
