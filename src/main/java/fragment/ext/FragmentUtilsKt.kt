/*
 * Extension helpers for Fragments: going back, showing tips through LoadingHelper, and lazily
 * resolving ViewModels scoped to the fragment, its activity or its parent fragment. The Lazy
 * helpers look up their provider only on first read. The activity-scoped ones throw on that read
 * if the fragment has no activity.
 */
package fragment.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.fragment.BaseFragment
import common.loading.LoadingHelper

fun Fragment.goBack() {
    // This skips the back press once the fragment has been detached. requireActivity still throws
    // if the fragment was never attached.
    if (!isDetached) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}


fun Fragment.showTip(l: Long = 1000) {
    LoadingHelper.showTip(requireActivity(), l)
}


inline fun <reified VM : ViewModel> Fragment.lazyViewModel(factory: ViewModelProvider.Factory? = null) =
    lazy {
        // Without a factory, the owner's default factory is used. Repeated reads for the same
        // class and owner return one shared instance.
        if (factory == null) {
            val provider = ViewModelProvider(this)
            provider.get(VM::class.java)
        } else {
            val provider = ViewModelProvider(this, factory)
            provider.get(VM::class.java)
        }
    }

fun <VM : ViewModel> Fragment.lazyViewModelWith(
    clazz: Class<VM>,
    factory: ViewModelProvider.Factory? = null,
    initializer: ((VM, LifecycleOwner) -> Unit)? = null
) = lazy {
    val provider = if (factory == null) ViewModelProvider(this) else ViewModelProvider(
        this,
        factory
    )
    val vm = provider.get(clazz)
    // The initializer runs once per Lazy, on first read, with the fragment as LifecycleOwner. The
    // provider may hand back a ViewModel created earlier, so the initializer can run on an
    // existing instance.
    initializer?.invoke(vm, this)
    vm
}

fun Fragment.navController(): NavController {
    return NavHostFragment.findNavController(this)
}


inline fun <reified VM : ViewModel> Fragment.activityViewModel(): Lazy<VM> = lazy {
    val provider = ViewModelProvider(this.activity!!)
    provider.get(VM::class.java)
}

fun <VM : ViewModel> Fragment.activityViewModelOf(
    clazz: Class<VM>,
    initializer: ((VM, LifecycleOwner) -> Unit)? = null
): Lazy<VM> = lazy {
    val provider = ViewModelProvider(this.activity!!)
    val vm = provider.get(clazz)
    initializer?.invoke(vm, this)
    vm
}

inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModel(): Lazy<VM> = lazy {
    // With no parent fragment, this falls back to the fragment's own store, so the ViewModel is
    // then fragment-scoped.
    val provider = ViewModelProvider(parentFragment ?: this)
    provider.get(VM::class.java)
}


fun Fragment.showLongTip(l: Long = 5000) {
    LoadingHelper.showLongTip(requireActivity(), l)
}


/**
 * This is null when the hosting activity is not a CommonActivity.
 */
val BaseFragment<*>.titleBar
    get() = (requireActivity() as? CommonActivity<*>)?.titleBar
