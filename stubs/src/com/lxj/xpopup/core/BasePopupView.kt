// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView, written from this app's callers.
// The popup is a full-screen view added to the host Activity's decor view: a dimmed backdrop
// with the content (the layout from getImplLayoutId()) placed by the subclass.
package com.lxj.xpopup.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {

    /** Options set through XPopup.Builder; a popup built without the builder uses the defaults. */
    var popupInfo: PopupInfo = PopupInfo()

    /** The inflated content layout; exists once the popup has been shown for the first time. */
    lateinit var popupImplView: View
        private set

    /** True once onCreate has run (it runs once, on the first show). */
    var isCreated = false
        private set

    /** True while the popup is on screen. */
    val isShow: Boolean
        get() = parent != null

    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    private val contentFrame = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()))
        }
    }

    private var hostObserved = false
    private var touchDownOutside = false
    private val dismissRunnable = Runnable { dismiss() }

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // A popup that may not be closed by back still swallows the press.
            if (popupInfo.isDismissOnBackPressed) dismiss()
        }
    }

    init {
        setBackgroundColor(Color.parseColor("#80000000"))
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bottom = if (popupInfo.moveUpToKeyboard) maxOf(bars.bottom, ime.bottom) else bars.bottom
            v.setPadding(bars.left, bars.top, bars.right, bottom)
            insets
        }
    }

    /** Layout id of the popup's content. */
    protected abstract fun getImplLayoutId(): Int

    /** Where the content sits inside the full-screen popup. */
    protected abstract fun contentLayoutParams(): LayoutParams

    /** Largest content height in px, 0 for none. */
    protected open fun getMaxHeight(): Int = popupInfo.maxHeight

    /** Largest content width in px, 0 for none. */
    protected open fun getMaxWidth(): Int = 0

    /** Runs once, on the first show, after popupImplView is inflated and attached. */
    protected open fun onCreate() {}

    /**
     * Adds the popup to the screen at once, with no show animation. XPopup instead animates the
     * backdrop and the content in.
     */
    open fun show(): BasePopupView {
        if (isShow || registry.currentState == Lifecycle.State.DESTROYED) return this
        val activity = findActivity(context) ?: return this
        if (activity.isFinishing || activity.isDestroyed) return this
        if (!isCreated) {
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), contentFrame, false)
            contentFrame.addView(popupImplView)
            addView(contentFrame, contentLayoutParams())
        }
        (activity.window.decorView as ViewGroup).addView(
            this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        ViewCompat.requestApplyInsets(this)
        (activity as? OnBackPressedDispatcherOwner)?.let {
            backCallback.remove()
            backCallback.isEnabled = true
            it.onBackPressedDispatcher.addCallback(backCallback)
        }
        if (!hostObserved && activity is LifecycleOwner) {
            hostObserved = true
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss()
                    registry.currentState = Lifecycle.State.DESTROYED
                }
            })
        }
        if (!isCreated) {
            isCreated = true
            registry.currentState = Lifecycle.State.CREATED
            onCreate()
            // onCreate may already have dismissed the popup.
            if (!isShow) return this
        }
        registry.currentState = Lifecycle.State.RESUMED
        focusInput()
        return this
    }

    /**
     * Removes the popup at once. XPopup first runs its dismiss animation and removes the view only
     * after it ends.
     */
    open fun dismiss() {
        removeCallbacks(dismissRunnable)
        if (!isShow) return
        backCallback.remove()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
        (parent as ViewGroup).removeView(this)
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            registry.currentState = Lifecycle.State.CREATED
        }
    }

    /** Dismisses the popup after [delay] ms. */
    open fun delayDismiss(delay: Long) {
        removeCallbacks(dismissRunnable)
        postDelayed(dismissRunnable, delay)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches that reach the backdrop never pass to the screen below.
        val r = Rect()
        contentFrame.getHitRect(r)
        val outside = !r.contains(event.x.toInt(), event.y.toInt())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchDownOutside = outside
            MotionEvent.ACTION_UP ->
                if (touchDownOutside && outside && popupInfo.isDismissOnTouchOutside) dismiss()
        }
        return true
    }

    private fun focusInput() {
        if (!popupInfo.autoFocusEditText) return
        val edit = firstEditText(popupImplView) ?: return
        edit.requestFocus()
        if (popupInfo.autoOpenSoftInput) {
            edit.post {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    private fun firstEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) firstEditText(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun limit(spec: Int, max: Int): Int {
        if (max <= 0) return spec
        val size = MeasureSpec.getSize(spec)
        return when (MeasureSpec.getMode(spec)) {
            MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(minOf(size, max), MeasureSpec.getMode(spec))
        }
    }

    private fun findActivity(ctx: Context): Activity? = when (ctx) {
        is Activity -> ctx
        is ContextWrapper -> findActivity(ctx.baseContext)
        else -> null
    }
}
