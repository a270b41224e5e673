/*
 * Gives a fragment a lazily created ViewModel held in the fragment's own ViewModelStore, so it is
 * not shared with the host activity. Read it only while the fragment is attached.
 */
package cn.welvebex.hms.common.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The fragment's own [VM], made on first access (Fragment twin of ComponentActivity.initViewModel). */
inline fun <reified VM : ViewModel> Fragment.initViewModel(
    factory: ViewModelProvider.Factory? = null
) = lazy {
    if (factory == null) {
        ViewModelProvider(this).get(VM::class.java)
    } else {
        ViewModelProvider(this, factory).get(VM::class.java)
    }
}
