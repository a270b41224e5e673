/*
 * Shows a single-choice question as a list of option rows and keeps the bean's selection in step
 * with taps and fill-in text. setData binds the bean and calls refresh, which rebuilds one
 * SelectOptionLayout per option in order and restores the stored selection. selectedLayout tracks
 * the row that is currently marked; tapping a different row unmarks the old one and records the
 * new option on the bean. bindTitle builds the subtitle from the title, with an optional red
 * asterisk and a rounded "单选" badge.
 */
package recordCard

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.ui.moveCursorToEnd
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardSingleSelectBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordSingleSelectCardBean
import cn.garvovia.hms.galtatix.promotion.view.SelectOptionLayout
import span.RoundedSpan
import app.card3.CardBean
import style.dangerRed

// 单选卡片
class RecordSingleSelectCard(context: Context) :
    BaseCard<PromotionCardSingleSelectBinding, RecordSingleSelectCardBean>(context) {

    /**
     * Holds the rows in the order refresh created them. The click handler uses a row's position
     * here to pick the option.
     */
    private val layouts: MutableList<SelectOptionLayout> by lazy { arrayListOf() }

    /**
     * Null when nothing is selected. Each refresh clears it before restoring the stored selection.
     */
    private var selectedLayout: SelectOptionLayout? = null


    override fun initView(parent: ViewGroup) {
    }


    /**
     * 处理单个选项的布局和交互逻辑
     */
    private fun SelectOptionLayout.setupOption() {
        // Rows are editable only outside detail and detail-wait states. In those states no focus,
        // text or click handlers are attached.
        setEditable(cardBean.isDetailState.not() && cardBean.isDetailWaitState.not())
        if (cardBean.isDetailState || cardBean.isDetailWaitState) return
        onFocusChange { editText, hasFocus ->
            onFocusChanged(this, editText, hasFocus)
        }
        // 添加文本变化监听器
        et.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // refresh sets the tag right after this setup, so by the time the user types,
                    // it holds the option. The trimmed text goes to the bean's currently selected
                    // item.
                    if (this@setupOption.tag is TopicBean.Option) {
                        cardBean.selectOptionItem?.fill_value =  s?.trim().toString()
                    }
                }
            }
        )
        click {
            // The row's position in layouts picks the entry of cardBean.options passed to
            // selectOption.
            val index = layouts.indexOf(this)
            setSelect()
            // Tapping the row that is already selected only marks it again. Tapping a different
            // row unmarks the previous one and stores the option together with this row's current
            // input text.
            if (selectedLayout != this@setupOption) {
                selectedLayout?.clearSelect()
                selectedLayout = this
                cardBean.selectOption(cardBean.options[index], this@setupOption.inputText())
            }
        }
    }

    private fun onFocusChanged(layout:SelectOptionLayout, editText: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Focusing the input of an unselected row selects it through the same click path.
            if (layout.hasSelected.not()){
                layout.performClick()
            }
            val et = editText as? EditText
            et ?: return
            // The cursor move is posted with a 100 ms delay, so it runs after the current focus
            // change has been handled.
            et.postDelayed({
                et.moveCursorToEnd()
            }, 100)
        }
    }



    override fun bindTitle(cardBean: BaseRecordCardBean) {
        val bgColor = Color.parseColor("#FFF0F9EB")
        val borderColor = Color.parseColor("#FF67C23A")

        // The " 单选" suffix makes the last two characters the badge text that the rounded span
        // covers below.
        val temp = cardBean.title + " 单选"
        val builder = SpannableStringBuilder()
        // The asterisk appears only for required questions outside detail state. The colour span
        // covers just the "*", at offsets 0 to 1.
        if (cardBean.isRequire() && !cardBean.isDetailState) {
            // 第一部分：* 号（红色无背景）
            builder.append("* ").setSpan(
                ForegroundColorSpan(dangerRed),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

// 第二部分：带圆角背景的“单选”
        val roundedSpan = RoundedSpan(
            backgroundColor = bgColor,
            borderColor = borderColor,
            textColor = borderColor,
            cornerRadius = 12f
        )
        // Offsets taken from the end always cover the last two characters, "单选", whether or not
        // the asterisk was added first.
        builder.append(temp).setSpan(
            roundedSpan,
            builder.length - 2,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        cardBinding.tvSubtitle.setText(builder)
    }




    // 刷新UI的方法
    fun refresh() {
        // Old views, rows and the selection are dropped first, so calling refresh again neither
        // duplicates rows nor keeps a stale selectedLayout.
        cardBinding.promotionLlGroup.removeAllViews()
        layouts.clear()
        selectedLayout = null
        val inflater = LayoutInflater.from(context)
        cardBean.selectOptions().forEach { option ->
            val layout = SelectOptionLayout.inflate(inflater)
            // Detail and detail-wait states use the detail drawable for the option marker.
            layout.bindOption(
                if (cardBean.isDetailState || cardBean.isDetailWaitState)
                    R.drawable.common_single_select_detail
                else
                    R.drawable.common_single_select,
                option.option_value, cardBean.isFill(option)
            )
            layout.setFillRequired(cardBean.isFillRequired(option)) // 是否是填空题
            // Setup runs before the tag is set and the row is added. The handlers it attaches read
            // the tag and the layouts list only when they fire later.
            layout.setupOption()
            layout.tag = option
            cardBinding.promotionLlGroup.addView(layout)
            layouts.add(layout)
        }
        // A selectIndex of -1 means there is no stored answer. Otherwise that row is marked, its
        // fill text is restored, and it becomes selectedLayout so a later tap on another row
        // unmarks it.
        if (cardBean.selectIndex != -1) {
            val index = cardBean.selectIndex
            val optionItem = cardBean.selectOptionItem
            val layout = layouts[index]
            layout.setSelect(false)
            layout.setInputText(optionItem?.fill_value)
            selectedLayout = layout
        }

    }


    // 设置数据的方法
    override fun setData(cardBean: CardBean) {
        // Beans of another type are ignored. Otherwise the bean and card are bound, the rows
        // rebuilt, and then onDataBound runs.
        if (cardBean !is RecordSingleSelectCardBean) return
        bindCardBean(cardBean)
        bindCard()
        refresh()
        onDataBound()
    }
}
