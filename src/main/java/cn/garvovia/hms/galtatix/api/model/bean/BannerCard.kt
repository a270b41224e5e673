/*
 * Shows a card as an auto-looping, rounded image carousel built from a BannerCardBean's list.
 * setData wires the adapter and the indicator. The attach and detach hooks start and stop the
 * loop, and the LifecycleOwner callbacks do the same. Those callbacks also realign the pager on
 * resume and destroy the banner at the end.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.extension.dpToPx
import app.extension.loadUrlWithError

import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.common.R
import cn.garvovia.hms.galtatix.common.databinding.CommonCardBannerBinding
import cn.welvebex.hms.ui.view.RoundImageView

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import app.card3.CardBean

class BannerCard @JvmOverloads constructor(
    context: Context,
) : AbsCard<CommonCardBannerBinding>(context), DefaultLifecycleObserver {
    /**
     * The pixel sizes are computed once per card from dp values, so the indicator, the corner
     * radius and the side margins stay consistent across binds.
     */
    private val indicatorSize = 6.dpToPx()
    private val bannerRadius = 8.dpToPx().toFloat()
    private val imageMargin = 8.dpToPx()

    /**
     * These no-argument overrides do nothing; the banner is controlled only through the attach and
     * detach hooks and the LifecycleOwner callbacks.
     */
    override fun onDestroy() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun setData(cardBean: CardBean) {
        // Any other CardBean type leaves the banner unchanged.
        cardBean as? BannerCardBean ?: return
        cardBinding.banner.apply {
            setLoopTime(LOOP_TIME)
            // Each bind installs a new adapter over the bean's list. Each page loads its file URL,
            // with a default banner drawable for errors.
            setAdapter(object : BannerImageAdapter<BannerCardBean.BannerInfo>(cardBean.list) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerCardBean.BannerInfo,
                    position: Int,
                    size: Int
                ) {
                    holder.imageView.loadUrlWithError(
                        data.advertisement_file_data.file_url, R.drawable.common_bg_banner
                    )

                }

                override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
                    // Every page is a RoundImageView filling the pager, with the same radius on
                    // all four corners. It is cropped to fill and inset by 8dp on each side.
                    val imageView = RoundImageView(parent!!.context).apply {
                        setRadii(
                            bannerRadius, bannerRadius, bannerRadius, bannerRadius
                        )
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ).also {
                            it.marginStart = imageMargin
                            it.marginEnd = imageMargin
                        }
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    return BannerImageHolder(imageView)
                }
            })
        }.setIndicator(CircleIndicator(context))
            .setIndicatorNormalColorRes(R.color.common_bg_ebedf0_alpha30)
            .setIndicatorSelectedColorRes(R.color.common_white)
            .setIndicatorWidth(indicatorSize, indicatorSize)
    }

    override fun onViewAttachedToWindow() {
        cardBinding.banner.start()
    }

    override fun onViewDetachedFromWindow() {
        cardBinding.banner.stop()
    }

    /**
     * The inner RecyclerView is the pager's first child. Scrolling it to currentItem lines the
     * visible list up with the pager's page before the loop restarts.
     */
    override fun onResume(owner: LifecycleOwner) {
        val viewPager2 = cardBinding.banner.viewPager2
        // Re-align the pager's inner list with the current page before restarting the loop
        (viewPager2.getChildAt(0) as? RecyclerView)?.smoothScrollToPosition(viewPager2.currentItem)

        cardBinding.banner.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        cardBinding.banner.stop()

    }

    /**
     * Destroying the banner releases it at lifecycle end; the attach and detach hooks only start
     * and stop the loop.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cardBinding.banner.destroy()
    }


    companion object {
        /**
         * This is the delay between automatic page changes, in milliseconds, so 3000 means 3
         * seconds per slide.
         */
        const val LOOP_TIME = 3000L
    }
}
