/*
 * Base class for market research cards, holding the bound bean and the view state shared by every
 * question type. A subclass's setData assigns cardBean with isSetDataIng set, binds its own views,
 * then calls refresh and finally onDataSet. refresh applies the title, the filled/unfilled
 * visibility, the read-only detail look and the grey wait state in that order. Hiding a card
 * stores its bottom margin in a view tag so that showing it again can restore that margin.
 */
package app.promotion.card

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.api.view.InterceptConstraintLayout
import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.model.bean.market.BaseMarketCardBean
import com.blankj.utilcode.util.LogUtils

abstract class MarketCard<VB : ViewBinding, CB : BaseMarketCardBean>(context: Context) : AbsCard<VB>(context) {
    /**
     * Must be assigned by the subclass's setData before refresh or a click runs, otherwise
     * accessing it throws.
     */
    lateinit var cardBean: CB
    var itemOnClick: ((Int, Int) -> Unit)? = null

    /** Ends the binding started in setData. */
    fun onDataSet() {
        // Subclass listeners check this flag, so until this runs, programmatic text or check
        // changes are not recorded as edits.
        isSetDataIng = false
    }

    fun refresh() {
        bindTitle(cardBean)
        bindFillState(cardBean)
        bindDetailState(cardBinding.root, cardBean)
        bindWaitState(cardBinding.root, cardBean)
    }

    fun enableTouchIntercept(view: View) {
        // Only these two layout types change; any other root view is left as it is.
        if (view is InterceptLinearLayout) {
            view.interceptTouch = true
        } else if (view is InterceptConstraintLayout) {
            view.interceptTouch = true
        }
    }

    /** 明细状态去掉下拉 */
    open fun bindDetailState(rootView: View, cardBean: BaseMarketCardBean) {
        if (!cardBean.isDetailState) return
        // findViewById returns null when the layout has no such view, so cards without et_content
        // skip this block.
        val etContent = rootView.findViewById<TextView>(R.id.et_content)
        etContent?.let {
            // 清除下拉图标
            it.setCompoundDrawables(null, null, null, null)
            if (!cardBean.isFillData) {
                it.text = context.getString(R.string.promotion_market_research_none_default)
            }
        }
        // 起止时间
        val etStartTime = rootView.findViewById<TextView>(R.id.et_start_time)
        val etEndTime = rootView.findViewById<TextView>(R.id.et_end_time)
        // Both views must exist; if either is missing, neither is changed.
        if (etStartTime != null && etEndTime != null) {
            // 清除下拉图标
            etStartTime.setCompoundDrawables(null, null, null, null)
            etEndTime.setCompoundDrawables(null, null, null, null)
            if (!cardBean.isFillData) {
                etStartTime.text = context.getString(R.string.promotion_market_research_none_default)
                etEndTime.text = context.getString(R.string.promotion_market_research_none_default)
            }
        }
        // 拦截内部控件的触摸事件，但不影响外部点击事件
        enableTouchIntercept(rootView)
        // Returning true marks every touch sent to this listener as consumed.
        rootView.setOnTouchListener { _, _ ->
            // 对于普通视图，接收所有触摸事件
            true
        }
    }

    /** 待发布时 置灰 */
    open fun bindWaitState(rootView: View, cardBean: BaseMarketCardBean) {
        if (!cardBean.isDetailWaitState) return
        // 拦截内部控件的触摸事件，但不影响外部点击事件
        enableTouchIntercept(rootView)
        // 第一项特殊处理，不置灰
        if (cardBean.isGray && position != 0) {
            cardBinding.root.background = null
        } else {
            cardBinding.root.background = AppCompatResources.getDrawable(context, R.color.common_bg_white)
        }
    }

    open fun bindFillState(cardBean: BaseMarketCardBean) {
        // When isShowUnFill is set, filled cards are hidden and unfilled ones shown; otherwise the
        // card is always shown.
        if (cardBean.isShowUnFill) {
            LogUtils.d(cardBean.title, cardBean.isFillData)
            if (cardBean.isFillData) {
                setCardVisible(false)
            } else {
                setCardVisible(true)
            }
        } else {
            setCardVisible(true)
        }
    }

    open fun bindTitle(cardBean: BaseMarketCardBean) {
        // Returns early for layouts without tv_subtitle.
        val tvSubTitle: TextView = cardBinding.root.findViewById<TextView>(R.id.tv_subtitle) ?: return
        if (cardBean.isRequire) {
            // 必填标记，文字设为红色
            val required: SpannableString =
                SpannableString(context.getString(R.string.promotion_market_research_required))
            required.setSpan(
                ForegroundColorSpan(context.resources.getColor(cn.garvovia.hms.galtatix.common.R.color.common_text_f56c6c)),
                0,
                required.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置完整的标题文本
            tvSubTitle.text = ""
            // Text is cleared first, so the result is the red required marker followed by the
            // uncoloured title.
            tvSubTitle.append(required)
            tvSubTitle.append(cardBean.title)
        } else {
            tvSubTitle.text = cardBean.title
        }

    }

    fun setCardVisible(visible: Boolean) {
        val lp = cardBinding.root.layoutParams
        if (visible) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cardBinding.root.visibility = View.VISIBLE
            // 恢复原始的 marginBottom
            if (lp is ViewGroup.MarginLayoutParams) {
                // The tag is only present after a hide. Example: a margin of 16 is saved when
                // hiding and set to 0, then set back to 16 on showing. Without a saved tag, the
                // margin stays as it is.
                val originalMargin = cardBinding.root.getTag(R.id.promotion_margin_bottom) as? Int
                if (originalMargin != null) {
                    lp.bottomMargin = originalMargin
                }
            }
        } else {
            // A zero height together with GONE collapses the card to take no space in its parent.
            lp.height = 0
            cardBinding.root.visibility = View.GONE
            // 保存原始的 marginBottom 并设置为 0
            if (lp is ViewGroup.MarginLayoutParams) {
                cardBinding.root.setTag(R.id.promotion_margin_bottom, lp.bottomMargin)
                lp.bottomMargin = 0
            }
        }
    }


    override fun setClickEvent(itemOnClick: (Int, Int) -> Unit) {
        cardBinding.root.setSingleClickWithTag {
            // 第一项特殊处理，不置灰
            if (!cardBean.isGray || position == 0) {
                itemOnClick.invoke(-1, position)
            }
        }
    }

    fun disableOthers(group: ViewGroup, current: View) {
        // Disables every descendant except current. A ViewGroup that contains current is itself
        // disabled and searched further, but current's own children are never visited.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child != current) {
                child.isEnabled = false
                if (child is ViewGroup) {
                    disableOthers(child, current)
                }
            }
        }
    }

    companion object {
        /**
         * Ten ids, indexed by option position 0 to 9, reassigned to option views when they are
         * rebound.
         */
        private val QUESTION_IDS =
            intArrayOf(
                R.id.promotion_question_one,
                R.id.promotion_question_two,
                R.id.promotion_question_three,
                R.id.promotion_question_four,
                R.id.promotion_question_five,
                R.id.promotion_question_six,
                R.id.promotion_question_seven,
                R.id.promotion_question_eight,
                R.id.promotion_question_nine,
                R.id.promotion_question_ten
            )
        const val SPACING_DP: Int = 11

        fun getQuestionIds(): IntArray {
            return QUESTION_IDS
        }
    }
}
