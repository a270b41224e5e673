/*
 * Shows one market research media card: setData binds a MarketMediaCardBean to the media picker
 * view and fills the position and count labels. The insert and delete callbacks set in initView
 * mark the bean as edited and refresh the count. Those callbacks read the lateinit cardBean, so
 * they depend on setData having run before any media change.
 */
package app.promotion.marketcard

import android.content.Context
import android.view.ViewGroup
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.api.view.media.SelectMediaView
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionCardMarketMediaBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.MarketMediaCardBean
import app.card3.CardBean

class MarketMediaCard(
    context: Context,
) : AbsCard<PromotionCardMarketMediaBinding>(context) {
    private lateinit var cardBean: MarketMediaCardBean

    override fun initView(parent: ViewGroup) {
        cardBinding.viewMedia.mediaInsertCallback = {
            cardBean.isEditContent = true
            updateCountText()
        }
        cardBinding.viewMedia.mediaDeleteCallback = {
            if (it.path.startsWith("http://") || it.path.startsWith("https://")) {
                cardBean.deleteLastMedia(it)
            }
            cardBean.isEditContent = true
            updateCountText()
        }
    }

    override fun setData(cardBean: CardBean) {
        if (cardBean !is MarketMediaCardBean) return
        this.cardBean = cardBean

        // Both flags are the inverse of isDetailState, so a detail view shows its media read-only
        // and does not auto-select.
        val editable = !cardBean.isDetailState
        val autoSelectIfFileNotFound = !cardBean.isDetailState
        cardBinding.viewMedia.updateMedia(cardBean.mediaList, 1, autoSelectIfFileNotFound, editable)
        // position is zero-based, so the first card (position 0) is labelled 1.
        cardBinding.tvPosition.text = context.getString(R.string.promotion_market_research_position, (position + 1).toString())
        updateCountText()
    }

    private fun isUploadType(): Boolean {
        return cardBean.selectType == 1
    }

    private fun updateCountText() {
        val mediaList = cardBean.mediaList
        // A trailing placeholder entry is not counted
        val index = if (cardBean.mediaList.isNotEmpty() && mediaList.last() == SelectMediaView.PLACEHOLDER_INFO) {
            mediaList.size - 1
        } else {
            mediaList.size
        }

        // selectType 1 gets a fixed upload label, and every other type gets resource strings; both
        // show the count out of 5.
        cardBinding.tvContent.text = if (isUploadType()) {
            "上传图片($index/5)"
        } else {
            (context.getString(R.string.promotion_market_research_media) + context.getString(R.string.promotion_market_research_media_num, index.toString(), "5"))
        }
    }
}
