/*
 * All observers share one pending flag. setValue raises the flag, and each wrapped observer clears
 * it with compareAndSet before passing the value on.
 */
package cn.garvovia.hms.galtatix.api.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set is delivered once, so an observer added later (or
 * again) does not receive an event that was already handled.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(value: T?) {
        // The flag is raised before super.setValue because that call dispatches to active
        // observers at once. With several observers, only the first one to run gets the value.
        pending.set(true)
        super.setValue(value)
    }
}
