/*
 * Binds a work record to a card showing company, time span, position and performance text, with
 * edit and delete icons. Edit taps report ACTION_PRIMARY to the callback from setClickEvent.
 * Delete taps show a confirmation dialog and report ACTION_SECONDARY only when it is accepted,
 * each passing the position at the time of the call.
 */
package ui.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.card3.CardBean
import app.extension.showConfirmDialog
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.personal.bean.card.RecordCardBean
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalCardRecordBinding
import java.text.SimpleDateFormat

class RecordCard(context: Context) :
    AbsCard<PersonalCardRecordBinding>(context) {
    companion object {
        const val ACTION_PRIMARY = 1
        const val ACTION_SECONDARY = 2
    }

    /**
     * Must be assigned through setClickEvent before an edit or confirmed delete, or the lateinit
     * read throws.
     */
    private lateinit var itemOnClick: (Int, Int) -> Unit // action, position
    /**
     * Both formatters are built on first use and then reused by every setData on this card, which
     * hands them to the bean's time method.
     */
    private val yyyyMMdd by lazy { SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA) }
    private val yyyyDotMMDot by lazy { SimpleDateFormat("yyyy.MM.dd", java.util.Locale.CHINA) }


    override fun initView(parent: ViewGroup) {
        cardBinding.editImage.setOnClickListener { onPrimaryClick(it) }
        cardBinding.deleteImage.setOnClickListener { onDeleteClick(it) }
    }

    override fun setClickEvent(itemOnClick: (Int, Int) -> Unit) {
        this.itemOnClick = itemOnClick
    }

    override fun setData(cardBean: CardBean) {
        // Other bean types leave the previously bound texts in place.
        if (cardBean !is RecordCardBean) return

        cardBinding.apply {
            nameText.text = cardBean.company_name
            timeText.text = cardBean.time(yyyyMMdd,yyyyDotMMDot)
            positionText.text = cardBean.position
            contentText.text = cardBean.individual_performance.toString()
        }
    }

    private fun onPrimaryClick(view: View) {
        itemOnClick.invoke(ACTION_PRIMARY, position)
    }

    private fun onDeleteClick(view: View) {
        val title = context.getString(R.string.personal_record_del_dialog_title)
        val message = context.getString(R.string.personal_record_del_dialog_message)
        context.showConfirmDialog(
            title = title,
            content = message,
            posClick = {
                onDeleteConfirm(it)
            })
    }

    private fun onDeleteConfirm(view: View) {
        itemOnClick.invoke(ACTION_SECONDARY, position)
    }
}
