/*
 * Click and visibility helpers for views. The throttled click helpers keep the last accepted click
 * time in the view tag under key_single_click, the same key the image-view helper uses, so the
 * window is per view. Each helper replaces the view's existing click listener. Visibility setters
 * skip the write when the state already matches, and the If variants choose between two states
 * from a predicate.
 */
package app.ui

import android.view.View
import android.widget.EditText
import cn.welvebex.hms.ui.R

/**
 * [setOnClickListener]的替代方案，回调中传入被点击的view。
 */
fun View.setViewClickAction(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

/**
 * The block runs with the view as its own type, so callers need no cast.
 */
fun <T : View> T.setTypedClickAction(block: T.() -> Unit) {
    setOnClickListener { block() }
}

/**
 * 800毫秒内的重复点击会被忽略
 */
@Deprecated(
    message = "过时了,该方法的clickListener基本不会同时设置多个view，那回调中的view也应该直接是他本人",
    replaceWith = ReplaceWith("this.singleClickV2{}"),
)
fun View.setSingleClickWithTag(block: (View) -> Unit) {
    setOnClickListener {
        val tag = getTag(R.id.key_single_click)
        val now = System.currentTimeMillis()
        if (tag is Long) {
            // A click within 800 ms is dropped without touching the tag, so the window counts from
            // the last accepted click.
            if (now - tag <= 800) {
                return@setOnClickListener
            } else {
                setTag(R.id.key_single_click, now)
                block(it)
            }
        } else {
            setTag(R.id.key_single_click, now)
            block(it)
        }
    }
}


/**
 * 仅仅实现单击的功能，有待完善
 */
fun <T : View> T.setSingleClickTyped(block: T.() -> Unit) {
    setOnClickListener {
        val tag = getTag(R.id.key_single_click)
        val now = System.currentTimeMillis()
        // Same throttle as setSingleClickWithTag, but the block receives the typed view itself.
        if (tag is Long) {
            if (now - tag <= 800) {
                return@setOnClickListener
            } else {
                setTag(R.id.key_single_click, now)
                block(this)
            }
        } else {
            setTag(R.id.key_single_click, now)
            block(this)
        }
    }
}


fun EditText.getTextString(): String {
    return text.toString()
}

fun EditText.moveCursorToEnd() {
    val len = getTextString().length
    // Empty text leaves the selection as is; otherwise the cursor goes after the last character.
    if (len < 1) {
        return
    }
    setSelection(len)
}

fun View.setGone() {
    if (isGone()) {
        return
    }
    visibility = View.GONE
}

fun View.setGoneIf(block: () -> Boolean) {
    if (block()) {
        setGone()
    } else {
        setVisible()
    }
}

fun View.setInvisible() {
    if (isInvisible()) {
        return
    }
    visibility = View.INVISIBLE
}

fun View.setInvisibleIf(block: () -> Boolean) {
    if (block()) {
        setInvisible()
    } else {
        setVisible()
    }
}

fun View.isGone(): Boolean {
    return visibility == View.GONE
}

fun View.isInvisible(): Boolean {
    return visibility == View.INVISIBLE
}


fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.setVisible() {
    if (isVisible()) {
        return
    }
    visibility = View.VISIBLE
}

fun View.setVisibleIf(block: () -> Boolean) {
    if (block()) {
        setVisible()
    } else {
        // A false predicate hides the view as INVISIBLE, keeping its layout space, not GONE.
        setInvisible()
    }
}
