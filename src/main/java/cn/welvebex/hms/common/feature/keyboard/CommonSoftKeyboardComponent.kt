/*
 * Detects the soft keyboard by watching layout passes on an activity's content view, and reports
 * height changes to the registered listeners and to one show callback and one hide callback. The
 * component has to be added as an observer of the activity's lifecycle. onCreate keeps a weak
 * reference to the activity, onResume registers the layout listener again, and onDestroy clears
 * the listeners and unregisters everything. The height is the gap between the decor view's bottom
 * and the visible display frame, minus an offset measured while the keyboard is hidden.
 */
package cn.welvebex.hms.common.feature.keyboard

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.welvebex.hms.common.activity.CommonActivity
import com.blankj.utilcode.util.Utils
import app.keyboard.KeyboardListener
import java.lang.ref.WeakReference

class CommonSoftKeyboardComponent : DefaultLifecycleObserver {
    companion object {
        const val logTag = "SoftKeyboardComponent"
    }

    /**
     * Listeners are notified in insertion order on every height change, duplicates are not
     * filtered out, and onDestroy empties the list.
     */
    private val listeners: MutableList<KeyboardListener> by lazy { mutableListOf() }
    private var onShow: ((Int) -> Unit)? = null
    private var onHide: (() -> Unit)? = null
    private var activityRef: WeakReference<CommonActivity<*>>? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * This is the gap measured the last time the keyboard was judged hidden, and it is subtracted
     * from each later reading.
     */
    private var baseOffset: Int = 0

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        (owner as? CommonActivity<*>)?.let {
            activityRef = WeakReference(it)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        observeKeyboard()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        listeners.clear()
        owner.lifecycle.removeObserver(this)
        // Removes the listener instance that observeKeyboard registered, and is skipped if the
        // activity has already been collected.
        withActivity {
            layoutListener?.let { listener ->
                it.window.findViewById<View>(android.R.id.content)!!
                    .viewTreeObserver
                    .removeOnGlobalLayoutListener(listener)
            }
        }
        activityRef?.clear()
    }

    private fun getNavigationBarHeight():Int{
        val resources = Utils.getApp().resources
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //获取NavigationBar的高度
        var height = 0
        // getIdentifier returns 0 when the dimension does not exist, and the height then stays 0.
        if(resourceId != 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    private fun getStatusBarHeight():Int{
        val resources = Utils.getApp().resources
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    private fun calcKeyboardHeight(window: Window): Int {
        val decorView = window.getDecorView()
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // For example, a decor bottom of 2400 and a visible bottom of 2270 give 130, which is not
        // more than 130 navigation plus 80 status, so the keyboard counts as hidden and baseOffset
        // becomes 130; a later visible bottom of 1400 gives 1000 - 130 = 870.
        var keyboardHeight = Math.abs(decorView.getBottom() - rect.bottom)
        if (keyboardHeight <= getNavigationBarHeight() + getStatusBarHeight()) { // 说明键盘是隐藏状态
            baseOffset = keyboardHeight
            return 0
        }
        keyboardHeight -= baseOffset // 减去补充偏移量才是键盘的真正高度
        return keyboardHeight
    }

    fun addListener(listener:KeyboardListener){
        listeners.add(listener)
    }
    private fun observeKeyboard(){
        withActivity {
            // 移除上一次注册的监听, 避免重复回调
            layoutListener?.let { old ->
                it.window.findViewById<View>(android.R.id.content)!!.viewTreeObserver.removeOnGlobalLayoutListener(old)
            }
            // The one-element array is a mutable holder captured by the lambda, and it is seeded
            // with the current height so that a layout pass fires nothing until the height really
            // changes.
            var visibleHeight = intArrayOf(calcKeyboardHeight(it.window))
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val keyboardHeight = calcKeyboardHeight(it.window)
                // Every new height goes to the listeners first, and then exactly one of onShow
                // (height above 0) or onHide (height 0) runs.
                if (visibleHeight[0] != keyboardHeight) {
                    listeners.forEach {
                        it.onKeyboardHeightChanged(keyboardHeight)
                    }
                    if (keyboardHeight > 0) {
                        Log.i(logTag, "keyboard show:${keyboardHeight}")
                        onShow?.invoke(keyboardHeight)

                    } else {
                        Log.i(logTag, "keyboard hide:${keyboardHeight}")
                        onHide?.invoke()
                    }
                    visibleHeight[0] = keyboardHeight
                }
            }
            it.window.findViewById<FrameLayout>(android.R.id.content)!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        }
    }

    fun setOnHide(block: () -> Unit) {
        onHide = block
    }

    fun setOnShow(block: (Int) -> Unit) {
        onShow = block
    }

    private fun withActivity(block: (CommonActivity<*>) -> Unit) {
        activityRef?.get()?.let(block)
    }
}
