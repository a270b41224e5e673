/*
 * A white title bar built by inflating a layout into this frame, with three horizontal slots
 * (left, center, right). Each slot is a LinearLayout looked up once during construction and then
 * filled by the methods below. The replace methods clear a slot, add one freshly styled image or
 * text view, and attach the click listener to the whole slot. The add methods append to a slot,
 * clearing it first only when asked, and the right-side ones attach the listener to the new child
 * instead. Each optional block runs last on its new view, so it can override the defaults; the set
 * and deprecated methods forward to these paths.
 */
package cn.welvebex.hms.ui.actionbar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.children

import app.ui.setGone
import app.ui.setVisible

import cn.welvebex.hms.ui.R

import titlebar.TitleBar

import app.display.dp

import style.getResourceColor

class TitleBarView @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(ctx, attributeSet, defStyle), TitleBar {
    /**
     * Holds a color resource id, not a color; it is resolved when a view is created, and only
     * replaceLeftWithText reads it.
     */
    private val textColor = R.color.txt_black
    /**
     * A size in sp, read only by replaceLeftWithText; the other text methods pass their sizes as
     * literals.
     */
    private val textSize = 18f

    /**
     * Found by the id title_view; no method here changes it after that lookup.
     */
    lateinit var titleLine: View
    private lateinit var leftContainer: LinearLayout
    private lateinit var centerContainer: LinearLayout
    private lateinit var rightContainer: LinearLayout

    /**
     * Runs during construction, so the lateinit slots are assigned before any public method can
     * touch them.
     */
    init {
        initViews()
    }

    /**
     * This is public; calling it again inflates a second copy of the layout into this frame.
     */
    fun initViews() {
        // Passing this as the root attaches the inflated views directly as children of this
        // FrameLayout.
        inflate(context, R.layout.layout_action_bar, this)
        setBackgroundColor(Color.WHITE)
        // Each !! throws a NullPointerException if the layout lacks that id, so renaming an id
        // breaks construction.
        titleLine = findViewById<View>(R.id.title_view)!!
        leftContainer = findViewById<LinearLayout>(R.id.ll_actionbar_left)!!
        centerContainer = findViewById<LinearLayout>(R.id.ll_actionbar_center)!!
        rightContainer = findViewById<LinearLayout>(R.id.ll_actionbar_right)!!
    }

    /**
     * The children are left in place, so showAllContainers brings back the earlier content.
     */
    fun hideAllContainers() {
        leftContainer.setGone()
        centerContainer.setGone()
        rightContainer.setGone()
    }

    fun showAllContainers() {
        leftContainer.setVisible()
        centerContainer.setVisible()
        rightContainer.setVisible()
    }

    /**
     * Only the children are removed; a click listener set on the slot by a replace or set method
     * stays attached.
     */
    fun clearLeft() {
        leftContainer.removeAllViews()
    }

    fun clearCenter() {
        centerContainer.removeAllViews()
    }

    fun clearRight() {
        rightContainer.removeAllViews()
    }

    /**
     * The listener goes on leftContainer rather than the icon, so the whole slot is the tap area;
     * under Android's setOnClickListener, passing null drops an earlier listener but leaves the
     * slot clickable.
     */
    fun replaceLeftWithBackIcon(
        block: (ImageView.() -> Unit)? = null,
        listener: OnClickListener? = null
    ) {
        val iv = ImageView(context).apply {
            setImageResource(R.drawable.ic_back_black)
            // The block runs after the default image is set, so a setImageResource call inside it
            // wins; setLeftIcon relies on this.
            block?.invoke(this)
        }
        // apply returns the container, which lets setOnClickListener chain onto the slot itself.
        leftContainer.apply {
            removeAllViews()
            addView(iv)
        }.setOnClickListener(listener)
    }

    fun replaceRightWithCloseIcon(
        block: (ImageView.() -> Unit)? = null,
        listener: OnClickListener? = null
    ) {
        val iv = ImageView(context).apply {
            setImageResource(R.drawable.ic_black_close)
            block?.invoke(this)
        }
        rightContainer.apply {
            removeAllViews()
            addView(iv)
        }.setOnClickListener(listener)
    }

    fun replaceLeftWithText(
        block: (TextView.() -> Unit)? = null,
        listener: OnClickListener? = null
    ) {
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            // Inside apply, plain context would be the TextView's; the qualifier reads the bar's,
            // which is the same object because the view was built from it.
            setTextColor(this@TitleBarView.context.getResourceColor(textColor))
            block?.invoke(this)
        }
        leftContainer.apply {
            removeAllViews()
            addView(tv)
        }.setOnClickListener(listener)
    }

    fun replaceRightWithText(
        block: (TextView.() -> Unit)? = null,
        listener: OnClickListener? = null
    ) {
        val tv = TextView(context).apply {
            // The right-hand text is 16sp, while the left and center text are 18sp.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(context.getResourceColor(R.color.txt_black))
            block?.invoke(this)
        }
        rightContainer.apply {
            removeAllViews()
            addView(tv)
        }.setOnClickListener(listener)
    }

    fun replaceCenterWithText(
        block: (TextView.() -> Unit)? = null,
        listener: OnClickListener? = null
    ) {
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(this@TitleBarView.context.getResourceColor(R.color.txt_black))
            block?.invoke(this)
        }
        centerContainer.apply {
            removeAllViews()
            addView(tv)
        }.setOnClickListener(listener)
    }

    /**
     * The default image is ic_back_white, unlike the black icon in replaceLeftWithBackIcon; there
     * is no listener parameter, so any click handling must be set inside the block.
     */
    fun addLeftIcon(replace: Boolean = false, block: (ImageView.() -> Unit)? = null) {
        val iv = ImageView(context).apply {
            setImageResource(R.drawable.ic_back_white)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            block?.invoke(this)
        }
        // When replace is true, existing children lose their ids and are removed; when it is
        // false, they keep their ids and the new view is appended after them.
        if (replace) {
            leftContainer.apply {
                children.forEach {
                    it.id = View.NO_ID
                }
                removeAllViews()
            }
        }
        leftContainer.addView(iv)
    }

    fun addLeftText(replace: Boolean = false, block: (TextView.() -> Unit)? = null) {
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(context.getResourceColor(R.color.txt_black))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Spacing from the previous child or the slot edge; toInt drops any fractional
                // pixel.
                marginStart = 8.dp.toInt()
            }
            block?.invoke(this)
        }
        if (replace) {
            leftContainer.apply {
                children.forEach {
                    it.id = View.NO_ID
                }
                removeAllViews()
            }
        }
        leftContainer.addView(tv)
    }

    /**
     * Unlike replaceRightWithText, the listener goes on the new text view, so each appended item
     * gets its own tap target and the slot's listener is left alone.
     */
    fun addRightText(
        replace: Boolean = false,
        block: (TextView.() -> Unit)? = null,
        listener: OnClickListener? = null
    ) {
        val tv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(context.getResourceColor(R.color.txt_black))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // A 24dp start margin separates right-side items from one another.
                marginStart = 24.dp.toInt()
            }
            block?.invoke(this)
        }
        if (replace) {
            rightContainer.apply {
                children.forEach {
                    it.id = View.NO_ID
                }
                removeAllViews()
            }
        }
        rightContainer.addView(tv)
        tv.setOnClickListener(listener)
    }

    fun addRightCloseIcon(
        replace: Boolean = false,
        block: (ImageView.() -> Unit)? = null,
        listener: OnClickListener? = null
    ) {
        val iv = ImageView(context).apply {
            setImageResource(R.drawable.ic_black_close)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = 24.dp.toInt()
            }
            block?.invoke(this)
        }
        if (replace) {
            rightContainer.apply {
                children.forEach {
                    it.id = View.NO_ID
                }
                removeAllViews()
            }
        }
        rightContainer.addView(iv)
        iv.setOnClickListener(listener)
    }

    /**
     * Hands the slot to the caller for arbitrary changes such as gravity or padding, without
     * exposing the field.
     */
    fun editLeftContainer(block: LinearLayout.() -> Unit) {
        this.leftContainer.apply(block)
    }

    fun editCenterContainer(block: LinearLayout.() -> Unit) {
        this.centerContainer.apply(block)
    }

    fun editRightContainer(block: LinearLayout.() -> Unit) {
        this.rightContainer.apply(block)
    }

    /**
     * Replaces the white background set in initViews; passing null leaves no background.
     */
    fun setActionDrawable(drawable: Drawable?) {
        background = drawable
    }

    fun setLeftView(view: TextView? = null, listener: OnClickListener? = null) {
        // A null view returns early, leaving the slot's children and listener untouched.
        view ?: return
        leftContainer.removeAllViews()
        // The view must not already have a parent, or Android's addView throws an
        // IllegalStateException.
        leftContainer.addView(view)
        leftContainer.setOnClickListener(listener)
    }

    fun setCenterView(view: TextView? = null, listener: OnClickListener? = null) {
        view ?: return
        centerContainer.removeAllViews()
        centerContainer.addView(view)
        centerContainer.setOnClickListener(listener)
    }

    fun setRightView(view: TextView?, listener: OnClickListener? = null) {
        view ?: return
        rightContainer.removeAllViews()
        rightContainer.addView(view)
        rightContainer.setOnClickListener(listener)
    }

    /**
     * This matches setRightView, except that it takes an ImageView.
     */
    fun setRightImage(view: ImageView?, listener: OnClickListener? = null) {
        view ?: return
        rightContainer.removeAllViews()
        rightContainer.addView(view)
        rightContainer.setOnClickListener(listener)
    }

    @Deprecated(
        "为了兼容，以后看到顺便改一下",
        ReplaceWith("leftIcon()")
    )
    /**
     * The default icon is the same back arrow that replaceLeftWithBackIcon uses, so calling this
     * with no arguments gives the standard back button.
     */
    fun setLeftIcon(@DrawableRes icon: Int = R.drawable.ic_back_black, listener: OnClickListener? = null) {
        replaceLeftWithBackIcon({ setImageResource(icon) }, listener)
    }

    @Deprecated(
        "为了兼容，以后看到顺便改一下",
        ReplaceWith("rightIcon()")
    )
    fun setRightIcon(@DrawableRes icon: Int, listener: OnClickListener? = null) {
        replaceRightWithCloseIcon({ setImageResource(icon) }, listener)
    }

    @Deprecated(
        "为了兼容，以后看到顺便改一下",
        ReplaceWith("centerText()")
    )
    /**
     * The empty default still wipes the center slot, and the null listener clears any click
     * listener on that slot.
     */
    fun setCenterText(text: CharSequence = "") {
        replaceCenterWithText({ setText(text) }, null)
    }

    /**
     * This non-deprecated overload also passes a null listener, so any earlier center click
     * listener is dropped.
     */
    fun setCenterText(block: TextView.() -> Unit) = replaceCenterWithText(block, null)

    @Deprecated(
        "为了兼容，以后看到顺便改一下",
        ReplaceWith("leftText()")
    )
    /**
     * tv is non-null here, so the early return in setLeftView is never taken.
     */
    fun setLeftText(tv: TextView, listener: OnClickListener? = null) {
        setLeftView(tv, listener)
    }
}
