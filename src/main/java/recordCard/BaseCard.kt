/*
 * Shared base for record form cards: it binds a record bean to an AbsCard view and adjusts the
 * layout for the bean's state. bindCard applies the title, then the detail-state changes, then the
 * wait-state background, and all three read cardBean, so cardBean must be assigned before bindCard
 * runs. In detail and wait states the root view is set to intercept touches. Clicks on gray cards
 * are ignored except at position 0.
 */
package recordCard

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.extension.dpToPx
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.api.view.InterceptConstraintLayout
import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean

abstract class BaseCard <VB : ViewBinding, CB : BaseRecordCardBean>(context: Context) : AbsCard<VB>(context) {
    /**
     * Read by bindCard and by the click listener; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardBean: CB
    /**
     * 8dp converted to pixels once per card, used as the right padding in detail state.
     */
    val padding = 8.dpToPx()

    /** Starts binding [bean]; pair with [onDataBound] at the end of setData. */
    fun bindCardBean(bean: CB) {
        isSetDataIng = true
        cardBean = bean
    }

    fun onDataBound() {
        isSetDataIng = false
    }

    fun bindCard() {
        bindTitle(cardBean)
        bindDetailState(cardBinding.root, cardBean)
        // 灰色卡片处理
        bindWaitState(cardBean)
    }
    /**
     * Only the two Intercept layout types are switched; any other root view is left unchanged.
     */
    fun applyInterceptTouch(view: View) {
        when (view) {
            is InterceptLinearLayout -> view.interceptTouch = true
            is InterceptConstraintLayout -> view.interceptTouch = true
        }
    }

    open fun bindDetailState(rootView: View, cardBean: BaseRecordCardBean) {
        if (!cardBean.isDetailState) return
        rootView.run {
            // 详情状态下去掉右侧图标，右边距统一为 8dp
            setPadding(paddingStart, paddingTop, padding, paddingBottom)
            // In detail state the content field loses its compound drawables and, if the bean
            // reports no filled data, shows the "none" placeholder text.
            findViewById<TextView>(R.id.et_content)?.run {
                setCompoundDrawables(null, null, null, null)
                if (!cardBean.isFillData()) setText(this@BaseCard.context.getString(R.string.promotion_biz_record_detail_none))
            }
            val sTimeTv = findViewById<EditText>(R.id.et_start_time)
            val eTimeTv = findViewById<EditText>(R.id.et_end_time)
            // Both time fields must exist; a layout with only one of them is left untouched.
            if (sTimeTv != null && eTimeTv != null) {
                sTimeTv.setCompoundDrawables(null, null, null, null)
                eTimeTv.setCompoundDrawables(null, null, null, null)
                if (!cardBean.isFillData()) {
                    sTimeTv.setText(this@BaseCard.context.getString(R.string.promotion_biz_record_detail_none))
                    eTimeTv.setText(this@BaseCard.context.getString(R.string.promotion_biz_record_detail_none))
                }
            }
        }
        // The media card keeps normal touch handling; every other detail-state card intercepts
        // touches on its root.
        if(cardBinding.root.id == R.id.promotion_card_media) return
        cardBinding.root.run { applyInterceptTouch(this) }
    }

    open fun bindWaitState(cardBean: BaseRecordCardBean) {
        if (!cardBean.isDetailWaitState) return
        cardBinding.root.run {
            applyInterceptTouch(this)
            // Gray cards lose their background except at position 0, which stays white like
            // non-gray cards.
            if (cardBean.isGray && position != 0) {
                cardBinding.root.background = null
            } else {
                cardBinding.root.background = AppCompatResources.getDrawable(this@BaseCard.context, R.color.common_bg_white)
            }
        }
    }

    open fun bindTitle(cardBean: BaseRecordCardBean) {
        cardBinding.root.findViewById<TextView>(R.id.tv_subtitle)?.run {
            if (cardBean.isRequire() && !cardBean.isDetailState) {
                val requiredText = this@BaseCard.context.getString(R.string.promotion_biz_record_required)
                val requiredSpan = SpannableString(requiredText).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@BaseCard.context, R.color.common_text_f56c6c)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Clearing the text first keeps a rebind from stacking another red prefix before
                // the title.
                text = ""
                append(requiredSpan)
                append(cardBean.title)
            } else {
                text = cardBean.title
            }
        }
    }

    override fun setClickEvent(itemOnClick: (clickId: Int, clickPosition: Int) -> Unit) {
        cardBinding.root.run {
            setSingleClickWithTag {
                // Gray cards ignore taps unless at position 0; forwarded taps use click id -1 with
                // the card's position.
                if (!cardBean.isGray || position == 0) {
                    itemOnClick.invoke(-1, position)
                }
            }
        }
    }
}
