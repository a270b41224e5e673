/*
 * Shows search history words as single-line chips inside a flex container that runs in one of two
 * modes. In normal mode a tapped chip reports its word; in delete mode the tapped chip is removed
 * and reported as deleted. The delete image enters delete mode and the finish text leaves it: each
 * swaps the trailing close icons and the visible controls, then notifies the state listener.
 * addWord reuses a cached view per word, so re-adding a word moves its chip instead of duplicating
 * it. The host wires behaviour through the setters and can force a return to normal mode with
 * handleStateChange.
 */
package cn.welvebex.hms.ui.feature.search

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import app.shape.ShapeFactory
import app.ui.setGone
import app.ui.setSingleClickWithTag
import app.ui.setVisible
import app.display.DisplayUtils
import cn.welvebex.hms.ui.R
import cn.welvebex.hms.ui.databinding.LayoutSearchHistoryBinding
import style.getResourceColor
import style.parseColorString

class SearchHistoryLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    companion object {
        private val STATE_NORMAL = 1
        private val STATE_DELETE = 2

        /**
         * Exposes the mode values to Java callers; these are the same values passed to the
         * state-change listener.
         */
        @JvmStatic
        val historyStateDelete: Int
            get() = STATE_DELETE

        @JvmStatic
        val historyStateNormal: Int
            get() = STATE_NORMAL
    }

    private lateinit var binding: LayoutSearchHistoryBinding
    private var onWordClickListener: ((String) -> Unit)? = null
    private var onWordDeleteListener: ((String) -> Unit)? = null
    private var onClearAllListener: (() -> Unit)? = null
    private var onStateChangeListener: ((Int) -> Unit)? = null
    /**
     * Maps each word to its chip view; entries survive removal from the layout, so re-adding a
     * word reuses its view.
     */
    private val keyMap by lazy { mutableMapOf<String, View>() }
    private val horizontalPadding by lazy { (DisplayUtils.dpToPx(8f)).toInt() }
    private val verticalPadding by lazy { (DisplayUtils.dpToPx(4f)).toInt() }
    private val maxWordCount = 20

    private var state: Int = STATE_NORMAL
    private val closeDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_search_delete)!!
    }

    init {
        initViews()
    }

    /**
     * The word comes from the chip's tag, or is empty if the tag is missing. In delete mode the
     * view is removed but its keyMap entry stays.
     */
    private fun onWordClick(view: View) {
        val word = view.getTag(R.id.key_word) as? String ?: ""
        if (isNormalState()) {
            onWordClickListener?.invoke(word)
        } else {
            binding.historyFlexLayout.removeView(view)
            onWordDeleteListener?.invoke(word)
        }
    }

    /**
     * 添加搜索关键字
     * @param word 关键字
     */
    fun addWord(word: String, index: Int = -1) {
        // A cached view is detached from its current parent first, because adding a view that
        // already has a parent throws. The default index of -1 appends at the end.
        val view = keyMap[word]?.also {
            if (it.parent != null) {
                (it.parent as? ViewGroup)?.removeView(it)
            }
        } ?: createWordView(word)
        binding.historyFlexLayout.addView(view, index)
        // Trims whatever lands at position maxWordCount. For example, with 20 chips, adding at
        // index 0 gives 21 and removes the chip at index 20, the former last one.
        if (binding.historyFlexLayout.childCount > maxWordCount) {
            binding.historyFlexLayout.removeViewAt(maxWordCount)
        }
        keyMap[word] = view
    }

    fun handleStateChange(it: Int) {
        // Acts only on a request for normal mode while in delete mode. Clicking the finish text
        // reuses its handler, so the icons, controls and listener update exactly as on a user tap.
        if (it == STATE_NORMAL && state == STATE_DELETE) {
            binding.finishText.performClick()
        }
    }

    /**
     * 清空关键字
     */
    fun clearWords() {
        // Clearing the cache as well means later adds build fresh views.
        keyMap.clear()
        binding.historyFlexLayout.removeAllViews()
    }

    fun initViews() {
        binding = LayoutSearchHistoryBinding.inflate(LayoutInflater.from(context), this, true)
        binding.deleteAllText.setSingleClickWithTag {
            onClearAllListener?.invoke()
        }
        binding.deleteHistoryImage.setSingleClickWithTag {
            // Each child is cast to TextView, which holds as long as the children come from
            // createWordView.
            for (textView in binding.historyFlexLayout) {
                (textView as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, closeDrawable, null)
            }
            binding.deleteHistoryImage.setGone()
            binding.finishText.setVisible()
            binding.deleteAllText.setVisible()
            // The state is set before the listener runs, and the listener receives the new value.
            state = STATE_DELETE
            onStateChangeListener?.invoke(state)
        }
        binding.finishText.setSingleClickWithTag {
            for (textView in binding.historyFlexLayout) {
                (textView as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            binding.finishText.setGone()
            binding.deleteAllText.setGone()
            binding.deleteHistoryImage.setVisible()
            state = STATE_NORMAL
            onStateChangeListener?.invoke(state)
        }
    }

    /**
     * 是否处于正常状态，结束编辑后为正常状态
     */
    fun isNormalState(): Boolean {
        return state == STATE_NORMAL
    }

    /**
     * Builds a chip with a rounded, stroked background that ellipsizes long words. The word is
     * also stored as a tag, so clicks can recover it.
     */
    fun createWordView(word: String): View {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val key = ShapeFactory.newBuilder().cornerRadius(DisplayUtils.dpToPx(4.0f)).strokeWidth(DisplayUtils.dpToPx(0.9f), context.parseColorString("#FFDCDEE0")).build()
            background = key
            maxLines = 1

            compoundDrawablePadding = DisplayUtils.dpToPx(8f).toInt()
            ellipsize = TextUtils.TruncateAt.END
            text = word
            setTextColor(context.getResourceColor(R.color.txt_black))
            textSize = 12F
            setTag(R.id.key_word, word)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            setOnClickListener {
                onWordClick(it)
            }
        }
    }

    /**
     * 设置清空全部事件
     */
    fun setOnClearAllListener(block: () -> Unit) {
        onClearAllListener = block
    }

    /**
     * 设置点击事件
     */
    fun setOnWordClickListener(block: (String) -> Unit) {

        onWordClickListener = block
    }

    /**
     * 设置删除事件
     */
    fun setOnWordDeleteListener(block: (String) -> Unit) {
        onWordDeleteListener = block
    }

    /**
     * 设置状态改变事件
     */
    fun setOnStateChangeListener(block: (Int) -> Unit) {
        onStateChangeListener = block
    }
}
