/*
 * Binds a certificate entry to a card that shows its name and a rounded image, whose height is set
 * from its width once the image is first laid out. Edit taps report ACTION_PRIMARY to the callback
 * given by setClickEvent. Delete taps first ask for confirmation and report ACTION_SECONDARY only
 * when it is accepted; both pass the card's current position. Image taps open the photo detail for
 * the stored bean's file URL, so they do nothing until such data is bound.
 */
package ui.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.card3.CardBean
import app.extension.loadRoundedUrl
import app.extension.showConfirmDialog
import app.ui.photo.showPhotoDetail
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.personal.bean.card.CertificateCardBean
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalCardCertificateBinding

class CertificateCard(context: Context) : AbsCard<PersonalCardCertificateBinding>(context) {
    companion object {
        /**
         * Height is width times this; a 300 px wide image gets 300 * 0.6766667, truncated to 203
         * px.
         */
        const val ASPECT_RATIO = 0.6766667f
        const val ACTION_PRIMARY = 1
        const val ACTION_SECONDARY = 2
    }

    /**
     * Must be assigned through setClickEvent before any edit or confirmed delete, since reading an
     * unset lateinit property throws.
     */
    private lateinit var itemOnClick: (Int, Int) -> Unit // action, position
    /**
     * Stays null until setData receives a CertificateCardBean, which keeps image taps inert.
     */
    private var certificateBean: CertificateCardBean? = null

    override fun initView(parent: ViewGroup) {
        adjustImageHeight()

        cardBinding.ivEdit.setOnClickListener { onPrimaryClick(it) }
        cardBinding.ivDel.setOnClickListener { showCertificateDialog(it) }
        cardBinding.ivPic.setSingleClickWithTag {
            certificateBean?.file_data?.file_url?.let {
                context.showPhotoDetail(it)
            }
        }
    }

    override fun setClickEvent(itemOnClick: (Int, Int) -> Unit) {
        this.itemOnClick = itemOnClick
    }

    override fun setData(cardBean: CardBean) {
        // Beans of any other type leave the card's views and its stored bean unchanged.
        if (cardBean !is CertificateCardBean) {
            return
        }
        certificateBean = cardBean
        cardBinding.apply {
            tvName.text = cardBean.cert_name
            ivPic.loadRoundedUrl(cardBean.file_data?.file_url.toString(),8f)
        }
    }

    private fun onPrimaryClick(view: View) {
        itemOnClick.invoke(ACTION_PRIMARY, position)
    }

    private fun showCertificateDialog(view: View) {
        val certificateDialog = context.getString(R.string.personal_certificate_dialog_title)
        // The message embeds the name currently shown in tvName, so it names the last bound
        // certificate.
        val certificateDialogMsg = context.getString(R.string.personal_certificate_dialog_message, cardBinding.tvName.text.toString())
        context.showConfirmDialog(
            title = certificateDialog,
            content = certificateDialogMsg,
            posClick = {
                handleDeleteClick(it)
            })
    }

    private fun handleDeleteClick(view: View) {
        itemOnClick.invoke(ACTION_SECONDARY, position)
    }

    /**
     * Measured width is only known after layout, so the height is set during the first global
     * layout pass.
     */
    private fun adjustImageHeight() {
        cardBinding.ivPic.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器，防止多次触发
                cardBinding.ivPic.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // 获取ImageView的宽度
                val width = cardBinding.ivPic.measuredWidth

                // 根据宽高比计算高度
                val height = (width * ASPECT_RATIO).toInt()

                // 设置新的高度
                cardBinding.ivPic.layoutParams.height = height

                // 请求重新布局
                cardBinding.ivPic.requestLayout()
            }
        })
    }
}
