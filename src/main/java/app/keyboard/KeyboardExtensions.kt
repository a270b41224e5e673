/*
 * Gives a CommonActivity one shared soft-keyboard component, created, stored and added as a
 * lifecycle observer only on first use; fragments reach it through their host activity.
 */
package app.keyboard

import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.feature.keyboard.CommonSoftKeyboardComponent
import cn.welvebex.hms.common.fragment.BaseFragment

fun CommonActivity<*>.keyBoardListener(
    block: CommonSoftKeyboardComponent.() -> Unit
) {
    val component = softKeyboardComponent ?: CommonSoftKeyboardComponent().apply {
        softKeyboardComponent = this
        lifecycle.addObserver(this)
    }
    component.block()
}

fun BaseFragment<*>.setKeyboardListener(listener: KeyboardListener) {
    (requireActivity() as? CommonActivity<*>)?.keyBoardListener {
        addListener(listener)
    }
}
