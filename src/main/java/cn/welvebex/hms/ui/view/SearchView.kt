/*
 * Builds a one-row search bar by moving the children of layout_search into this LinearLayout, then
 * wiring its input field, clear icon and search text. Every text change goes to the input callback
 * and toggles the clear icon. Emptying the field also fires onClear and onVisibilityChanged. A
 * search starts from a tap on the search text or from the keyboard's done action, and both pass
 * the current text to searchClick. Init order matters, because the styling and listeners use the
 * children and lateinit views that initViews sets up.
 */
package cn.welvebex.hms.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.display.dp
import app.shape.ShapeFactory
import app.ui.moveCursorToEnd
import app.ui.setGone
import app.ui.setInvisible
import app.ui.setSingleClickWithTag
import app.ui.setVisible
import cn.welvebex.hms.ui.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import style.parseColorString

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Callbacks stay null until set and are invoked with ?., so unset ones are skipped.
     */
    private var onClear: (() -> Unit)? = null//输出空的时候回调
    private var onVisibilityChanged: ((visibility: Int) -> Unit)? = null
    /**
     * These are public vars, and setInputListener and setSearchClickListener assign the same
     * fields.
     */
    var input: ((String) -> Unit)? = null//实时输入回调
    var searchClick: ((String) -> Unit)? = null//收索按钮点击回调

    private lateinit var etInput: EditText
    private lateinit var ivClear: ImageView
    private lateinit var tvSearch: TextView

    init {
        initViews()
        applyBackgroundStyle()
        initListeners()
    }

    /**
     * Gives the first moved child a gray rounded fill, replacing the white fill from
     * applyBackgroundStyle, and makes this container white.
     */
    fun applyStyle() {
        ShapeFactory.builderFor(this.getChildAt(0))
            .cornerRadius(6.dp)
            .solidColor(context.parseColorString("#f0f0f0"))
            .build()

        tvSearch.setHintTextColor(context.parseColorString("#C8C9CC"))
        this.setBackgroundColor(Color.WHITE)
    }

    private fun onClearClick(v: View?) {
        // The clear goes through the TextWatcher, so the empty-text callbacks fire too.
        etInput.setText("")
    }

    /**
     * Only IME_ACTION_DONE starts a search; other actions are only logged. Returning false leaves
     * the action unconsumed.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        LogUtils.d(actionId)
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val s = etInput.text.toString()
                searchClick?.invoke(s)
            }
        }
        return false
    }

    private fun initViews() {
        // The layout is inflated without a parent. Its children are moved one at a time from index
        // 0, because each removal shifts the rest down. Each child must leave its old parent
        // before addView.
        val view = View.inflate(context, R.layout.layout_search, null)
        view as LinearLayout
        // This gives 4dp vertical and 8dp horizontal padding, truncated to whole pixels.
        val vertical = 4.dp.toInt()
        val padding = vertical * 2
        setPadding(padding, vertical, padding, vertical)
        gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        while (view.childCount > 0) {
            val child = view.getChildAt(0)
            view.removeViewAt(0)
            addView(child)
        }
        // These lookups work only after the children have moved into this view; !! throws if the
        // layout lacks an id.
        etInput = findViewById<EditText>(R.id.et_search)!!
        ivClear = findViewById<ImageView>(R.id.iv_clear)!!
        tvSearch = findViewById<TextView>(R.id.tv_search)!!

    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(etInput)
    }

    fun hideSearchIcon() {
        // The icon is looked up on each call and null-safe, so a layout without it is ignored.
        findViewById<ImageView>(R.id.iv_search)?.setGone()
    }

    fun hideSearchText() {
        tvSearch.setGone()
    }

    /**
     * This styles the first moved child, not this container.
     */
    private fun applyBackgroundStyle() {
        ShapeFactory.builderFor(this.getChildAt(0))
            .cornerRadius(6.dp)
            .solidColor(context.parseColorString("#ffffff"))
            .build()
    }

    private fun initListeners() {
        ivClear.setOnClickListener { onClearClick(it) }
        tvSearch.setSingleClickWithTag {
            // The text is read at tap time, not cached.
            searchClick?.invoke(etInput.text.toString())
        }
        etInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // input fires on every change, including clearing, before the empty check.
                // setInvisible keeps the clear icon's space in the row, and onVisibilityChanged
                // always receives 0 here.
                override fun afterTextChanged(s: Editable?) {
                    input?.invoke(s.toString())
                    if (s.isNullOrEmpty()) {
                        ivClear.setInvisible()
                        onClear?.invoke()
                        onVisibilityChanged?.invoke(0)
                    } else {
                        ivClear.setVisible()
                    }
                }
            }
        )
        etInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
    }

    /**
     * The block runs with the EditText as its View receiver.
     */
    fun applyToInput(block: View.() -> Unit) = etInput.run(block)

    fun setOnClearListener(block: () -> Unit) {
        onClear = block
    }

    fun setOnVisibilityChangedListener(block: (visibility: Int) -> Unit) {
        onVisibilityChanged = block
    }

    fun setInputListener(block: (String) -> Unit) {
        input = block
    }

    fun setSearchClickListener(block: (String) -> Unit) {
        searchClick = block
    }

    fun setSearchHint(searchHint: String) {
        etInput.hint = searchHint
    }

    /**
     * Setting the text goes through afterTextChanged, so input and the clear-icon update run
     * before the cursor moves to the end.
     */
    fun setText(it: String) {
        etInput.setText(it)
        etInput.moveCursorToEnd()
    }
}
