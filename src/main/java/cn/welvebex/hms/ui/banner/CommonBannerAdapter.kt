/*
 * Banner adapter for single-image pages. The inflated banner_common_item root is used as the
 * ImageView, and Glide loads a Describable's title, or otherwise the item itself, into it.
 */
package cn.welvebex.hms.ui.banner

import android.widget.ImageView
import cn.welvebex.hms.ui.R
import com.bumptech.glide.Glide
import describe.Describable

/**
 * @param dataList 智能感知数据是实现 [Describable] 接口。
 */
class CommonBannerAdapter<T>(dataList: List<T> = emptyList()) : BaseBannerAdapter<T,BaseBannerVh>(dataList) {
    override fun getLayoutRes() = R.layout.banner_common_item

    override fun bindHolder(vh: BaseBannerVh, item: T) {
        if (item is Describable) {
            Glide.with(vh.itemView).load(item.title).into(vh.itemView as ImageView)
        } else {
            Glide.with(vh.itemView).load(item).into(vh.itemView as ImageView)
        }
    }
}
