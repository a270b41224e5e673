/*
 * Binds a multiple-choice card whose options are CheckBoxes inside llGroup. setData first grows
 * the group to at least the option count, then relabels, hides surplus views and unchecks every
 * view. It re-checks the saved selections and finally runs the shared refresh. All of this happens
 * while isSetDataIng is set, so only user taps change selectList and mark the bean as edited.
 */
package app.promotion.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import app.card3.CardBean
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMultiQuestionBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketMultiQuestionCardBean
import com.blankj.utilcode.util.LogUtils

class MarketMultiQuestionCard(context: Context) : MarketCard<PromotionCardMultiQuestionBinding, MarketMultiQuestionCardBean>(context) {

    /** 添加选项并绑定事件 */
    fun addOptionView() {
        // Inflated without attaching, then added explicitly, so the box is appended as the last
        // child.
        val cb = LayoutInflater.from(context).inflate(R.layout.promotion_card_multi_question_item, cardBinding.llGroup, false) as CheckBox
        cardBinding.llGroup.addView(cb)
        // 多选时存储选中数据
        cb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isSetDataIng) {
                return@setOnCheckedChangeListener
            }
            // The index in llGroup is the option index, so checking the third box stores 2.
            val position = cardBinding.llGroup.indexOfChild(buttonView)
            val selectList = cardBean.selectList
            // The contains checks keep selectList free of duplicate indexes.
            if (isChecked && !selectList.contains(position)) {
                selectList.add(position)
            } else if (!isChecked && selectList.contains(position)) {
                selectList.remove(position)
            }
            LogUtils.d(selectList, selectList.isNotEmpty())
            cardBean.isEditContent = true
        }
    }

    /** 设置选项 */
    fun bindOptions(count: Int) {
        val size = cardBean.options.size
        for (position in 0 until count) {
            val child = cardBinding.llGroup.getChildAt(position)
            if (child is CheckBox) {
                // 子View多于选项数量时 隐藏
                if (position < size) {
                    child.visibility = View.VISIBLE
                    // 选项名
                    child.text = cardBean.options[position].option_value
                } else {
                    child.visibility = View.GONE
                }
                // 重新设置id
                child.id = MarketCard.getQuestionIds()[position]
                // Unchecking happens with isSetDataIng set, so the listener leaves selectList
                // unchanged.
                child.isChecked = false
            }
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketMultiQuestionCardBean) return
        isSetDataIng = true
        this.cardBean = cardBean
        // GroupView子view数量
        val count = syncOptionCount()
        bindOptions(count)
        // 添加选中数据
        cardBean.selectList.forEach {
            val child = cardBinding.llGroup.getChildAt(it)
            val radioButton = child as CheckBox
            radioButton.isChecked = true
        }
        refresh()
        onDataSet()
    }

    /** 同步子View数量 */
    fun syncOptionCount(): Int {
        var count = cardBinding.llGroup.childCount
        var size = cardBean.options.size
        // Views are only added, never removed. Three children with five options adds two and
        // returns 5, while six children with four options returns 6 and bindOptions hides two.
        if (count < size) {
            val addCount = size - count
            for (i in 0 until addCount) {
                addOptionView()
            }
            count = size
        }
        return count
    }

    companion object {
        /** 多选题 */
        const val TAG = "MultiQuestionCard"
    }
}
