/*
 * Binds a picture cell whose model is an image id string, loading it with Glide and tying the add
 * and delete icons to opposite emptiness checks.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemImgBinding
import app.ui.setGoneIf

/**
 * 图片绑定操作
 */
internal object PictureBindAction : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<PromotionRvItemImgBinding>()
        val imgId = holder.getModel<String>()
        Glide.with(holder.context).load(imgId).into(binding.uIvImage)
        // Each imgId makes exactly one of the two checks true, so the add and delete icons'
        // visibility always depends on opposite conditions.
        binding.uIvAdd.setGoneIf(NotEmptyCheck(imgId))
        binding.uIvDel.setGoneIf(EmptyCheck(imgId))
    }
}
