/*
 * Shows a media picker for a RecordMediaSelectCardBean, with a label counting the selected items
 * out of 5. setData passes mediaList to the view and allows adding or deleting items only outside
 * detail state. Its insert and delete callbacks mark the bean as edited and refresh the count.
 */
package recordCard

import android.content.Context
import cn.garvovia.hms.galtatix.api.view.media.SelectMediaView
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMediaSelectBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordMediaSelectCardBean
import app.card3.CardBean

class RecordMediaSelectCard(context: Context) : BaseCard<PromotionCardMediaSelectBinding, RecordMediaSelectCardBean>(context) {


    private fun updateCountText() {

        val data = cardBean.mediaList

        // A trailing placeholder entry is not real media, so it is left out of the count. For
        // example, three entries ending in PLACEHOLDER_INFO display 2, and an empty list displays
        // 0.
        val size = if (data.isNotEmpty() && data.last() == SelectMediaView.PLACEHOLDER_INFO) {
            data.size - 1
        } else {
            data.size
        }
        cardBinding.tvNum.text = context.getString(
            R.string.promotion_biz_record_media_num,
            "$size",
            "5"
        )
    }

    private fun onMediaChanged() {
        cardBean.isEditContent = true
        updateCountText()
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is RecordMediaSelectCardBean) return
        bindCardBean(cardBean)

        with(cardBinding) {
            viewMedia.updateMedia(
                cardBean.mediaList,
                cardBean.selectType,
                forceHasPlaceHolder = !cardBean.isDetailState,
                showDeleteButton = !cardBean.isDetailState,
            )

            // These callbacks are assigned again on every setData, and each one replaces the
            // previous assignment.
            viewMedia.mediaInsertCallback = {
                onMediaChanged()
            }

            viewMedia.mediaDeleteCallback = {
                // 仅远程资源从数据中删除
                if (it.path.startsWith("http://") || it.path.startsWith("https://")) {
                    cardBean.deleteLastMedia(it)

                }
                onMediaChanged()
            }

            tvSubtitle.text = cardBean.title
        }
        updateCountText()
        bindCard()
        onDataBound()
    }

}
