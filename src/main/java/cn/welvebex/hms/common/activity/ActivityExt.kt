/*
 * Extension helpers for activities and fragments. They cover back navigation through the
 * back-press dispatcher and dark status-bar text via ImmersionBar. They also give activity-scoped
 * ViewModels created lazily, LiveData observation tied to the owner's lifecycle, delayed posting
 * on the content root, and top-activity lookup. The ViewModel helpers build nothing until the Lazy
 * is first read, so that read must come after the activity is attached to its application.
 */
package cn.welvebex.hms.common.activity

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar

fun AppCompatActivity.goBack() {
    // Going through the dispatcher lets registered OnBackPressedCallbacks handle the press before
    // the default finish.
    onBackPressedDispatcher.onBackPressed()
}


fun Fragment.initFragmentImmersionBar() {
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .init()
}

fun BaseActivity<*>.initActivityImmersionBar() {
    ImmersionBar
        .with(this)
        .statusBarDarkFont(true)
        .init()
}

fun <T : ViewBinding> CommonActivity<T>.setupImmersionBar(
    view: View? = null,
    config: (ImmersionBar.() -> Unit)? = null
) {
    // Falls back to the title bar's line when no view is given
    ImmersionBar.with(this)
        .titleBar(view ?: this.titleBar.titleLine)
        .statusBarDarkFont(true)
        .let {
            // The caller's config runs after statusBarDarkFont(true), so it can override that
            // default; let returns the same builder so init() still applies everything.
            config?.invoke(it)
            it
        }
        .init()
}

/**
 * ViewModelProvider keeps one instance per class in the activity's store, so the same ViewModel
 * survives a configuration change.
 */
inline fun <reified VM : ViewModel> ComponentActivity.initViewModel(
    factory: ViewModelProvider.Factory? = null
) = lazy {
    if (factory == null) {
        ViewModelProvider(this).get(VM::class.java)
    } else {
        ViewModelProvider(this, factory).get(VM::class.java)
    }
}

fun <VM : ViewModel> ComponentActivity.viewModelLazy(
    clazz: Class<VM>,
    factory: ViewModelProvider.Factory? = null,
    onCreated: (VM.(owner: LifecycleOwner) -> Unit)? = null
): Lazy<VM> {
    return lazy {
        val vm = if (factory == null) {
            ViewModelProvider(this).get(clazz)
        } else {
            ViewModelProvider(this, factory).get(clazz)
        }
        // Runs once per Lazy, on first read; after recreation the retained ViewModel gets
        // onCreated again with the new activity as owner.
        onCreated?.invoke(vm, this)
        vm
    }
}

@MainThread
fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, onChange: (T) -> Unit) {
    // Updates arrive only while the owner is at least STARTED, and the observer is dropped when it
    // is destroyed.
    liveData.observe(this, Observer {
        onChange.invoke(it)
    })
}

fun BaseActivity<*>.postDelayedOnRoot(
    action: Runnable,
    delayMillis: Long = 0L
) {
    // Needs binding to be set, so call it only after onCreate; a delay of 0 still queues the
    // action behind current work.
    binding.root.postDelayed(action, delayMillis)
}


fun getTopActivity(): Activity {
    val top = ActivityUtils.getTopActivity()
    return top
}
