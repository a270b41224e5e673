/*
 * Binds one image row by loading the model's path into the image view with Glide. It then hands
 * two predicate objects, one for the add icon and one for the delete icon, to setGoneIf.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import app.ui.setGoneIf

import cn.garvovia.hms.galtatix.api.model.bean.VisitImageItem
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemImgBinding

import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter

object ImageItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<PromotionRvItemImgBinding>()
        val model = holder.getModel<VisitImageItem>()
        Glide.with(holder.context).load(model.path()).into(binding.uIvImage)
        // Both checks wrap the model read on this bind, so a recycled row is judged against its
        // current item.
        binding.uIvAdd.setGoneIf(PictureEmptyCheck(model))
        binding.uIvDel.setGoneIf(DeleteEnabledCheck(model))
    }

}
