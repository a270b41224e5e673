/*
 * Wraps a row whose children come from the single-select item layout. bindOption and setEditable
 * both call refreshFill, so the input and the read-only text are never shown together. Selection
 * lives in hasSelected and in the icon's selected state, which setSelect and clearSelect keep in
 * step.
 */
package cn.garvovia.hms.galtatix.promotion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionLlItemRecordSingleSelectBinding

/**
 * One option row of the record select cards: a check icon, the option text, a required marker
 * and, for options with a fill-in, an input (edit mode) or an underlined text (read-only).
 */
class SelectOptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Lazy because bind needs the children, which exist only after inflation. The first access
     * must come after the layout is inflated.
     */
    private val binding by lazy { PromotionLlItemRecordSingleSelectBinding.bind(this) }

    /** The fill-in input of this option. */
    val et: EditText get() = binding.etContent

    var hasSelected: Boolean = false
        private set

    private var isFill = false

    private var editable = true

    fun bindOption(@DrawableRes icon: Int, optionContent: String, isFill: Boolean) {
        this.isFill = isFill
        binding.ivOption.setImageResource(icon)
        binding.tvOption.text = optionContent
        refreshFill()
    }

    fun setFillRequired(required: Boolean) {
        binding.tvRequired.visibility = if (required) View.VISIBLE else View.GONE
    }

    /** Edit mode shows the input; read-only mode shows the filled text underlined. */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        refreshFill()
    }

    private fun refreshFill() {
        // With no fill-in, both views are hidden. A fill-in in edit mode shows only the input;
        // read-only shows only contentDetail.
        binding.etContent.visibility = if (isFill && editable) View.VISIBLE else View.GONE
        binding.contentDetail.visibility = if (isFill && !editable) View.VISIBLE else View.GONE
    }

    /** Marks the option chosen; [disableEditMode] keeps its input from taking text. */
    fun setSelect(disableEditMode: Boolean = false) {
        hasSelected = true
        binding.ivOption.isSelected = true
        binding.etContent.isEnabled = !disableEditMode
    }

    /**
     * Clearing leaves the input's enabled state as the last setSelect left it.
     */
    fun clearSelect() {
        hasSelected = false
        binding.ivOption.isSelected = false
    }

    /**
     * Returns the trimmed input, so text made only of whitespace counts as empty.
     */
    fun inputText(): String = binding.etContent.text?.toString()?.trim() ?: ""

    /**
     * Writes both the input and the read-only text, so switching modes shows the same value.
     */
    fun setInputText(text: String?) {
        binding.etContent.setText(text)
        binding.contentDetail.text = text
    }

    fun click(block: SelectOptionLayout.() -> Unit) {
        setOnClickListener { block() }
    }

    fun onFocusChange(block: (View, Boolean) -> Unit) {
        binding.etContent.setOnFocusChangeListener { v, hasFocus -> block(v, hasFocus) }
    }

    companion object {
        /**
         * The inflated layout's root is this class, so the binding's root is returned as a ready
         * SelectOptionLayout.
         */
        fun inflate(inflater: LayoutInflater): SelectOptionLayout =
            PromotionLlItemRecordSingleSelectBinding.inflate(inflater).root
    }
}
