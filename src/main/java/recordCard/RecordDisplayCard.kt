/*
 * Shows an editable text field for a RecordDisplayCardBean and copies what the user types back
 * into the bean. setData binds the bean, fills the field from its content, then calls bindCard and
 * onDataBound. The watcher added in initView ignores changes while isSetDataIng is true.
 */
package recordCard

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardRecordDisplayBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDisplayCardBean
import app.card3.CardBean

class RecordDisplayCard(context: Context) : BaseCard<PromotionCardRecordDisplayBinding, RecordDisplayCardBean>(context) {

    override fun initView(parent: ViewGroup) {
        with(cardBinding) {
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs after every change to etContent and overwrites content with the whole
                // current text. It also sets isEditContent, which stays true from then on.
                override fun afterTextChanged(editable: Editable?) {
                    if (isSetDataIng) {
                        return
                    }
                    val content = editable.toString()
                    cardBean.content = content
                    cardBean.isEditContent = true
                }

            })
        }
    }

    override fun setData(cardBean: CardBean) {
        // Beans of any other type are ignored, and the view keeps its previous state.
        if (cardBean !is RecordDisplayCardBean) return
        bindCardBean(cardBean)
        with(cardBinding) {
            etContent.setText(cardBean.content)
            bindCard()
        }
        onDataBound()
    }

}
