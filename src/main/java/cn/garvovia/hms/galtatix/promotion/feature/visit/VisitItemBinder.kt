/*
 * Fills one row of a visit list for a BindingAdapter. It reads the row's model, gives every row
 * except the edit row a white rounded card background, then switches on the model's numeric type
 * code. Each code casts the model to its item class, fetches the matching binding and fills text,
 * nested lists or styled spans. The only outside state read is `bind.owner`, which picks the title
 * of the CSO row.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.graphics.Color

import app.ui.setGone as gone

import cn.garvovia.hms.galtatix.api.model.bean.emptyVisitImg
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemDetailAddressBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemDetailTimeBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitCsoBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitCustomBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitDepartmentBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitEditBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPeopleSumBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPictureBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitRemarkBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitResultBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitTargetBinding

import com.blankj.utilcode.util.SpanUtils
import com.drake.brv.BindingAdapter

import app.clock.item.VisitClockItem
import app.clock.item.VisitClientItem2
import app.clock.item.VisitCsoItemHolder
import app.clock.item.VisitDetailAddress
import app.clock.item.VisitDetailImg
import app.clock.item.VisitDetailTimes
import app.clock.item.DeptItem
import app.clock.item.FocusItem
import app.clock.item.EmptyItem
import app.clock.item.VisitorCountItem
import app.clock.item.RemarksItem
import app.clock.item.ResultItem
import app.clock.item.TargetItem

import recycler.submitModels

import style.parseColorString
import style.setGradientBackground as gradientShape

import app.shape.ShapeFactory
import app.display.dp

/**
 * Implementing Function1 lets an instance be passed wherever a (BindingViewHolder) -> Unit
 * callback is expected; it has no state of its own besides `bind`.
 */
class VisitItemBinder(private val bind: EditBind) :
    Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Every branch below narrows this base model by its type code.
        val clock = holder.getModel<VisitClockItem>()
        // The edit row draws its own background; every other row gets a white rounded card
        if (holder.itemViewType != R.layout.promotion_rv_item_visit_edit) {
            // A new drawable is built on every bind rather than cached.
            holder.itemView.background =
                ShapeFactory.newBuilder()
                    .cornerRadius(8.dp)
                    .solidColor(Color.WHITE)
                    .build()
        } else {
            holder.itemView.background = null
        }

        // The code picks both the cast and the binding class, so a model whose code does not match
        // its class throws ClassCastException. Codes 2 and 5 share the custom layout, and a code
        // with no branch leaves the row's content as it was.
        when (clock.type) {
            4 -> {
                // The bare `as` cast smart-casts `clock` for the rest of the branch.
                clock as TargetItem
                val binding = holder.getBinding<PromotionRvItemVisitTargetBinding>()
                binding.tvRequired.gone()
                binding.targetText.text = clock.displayText
            }

            5 -> {
                clock as FocusItem
                val binding = holder.getBinding<PromotionRvItemVisitCustomBinding>()
                binding.customText.text = clock.displayText
                binding.tvRequired.gone()
            }

            7 -> {
                clock as VisitorCountItem
                val binding = holder.getBinding<PromotionRvItemVisitPeopleSumBinding>()
                binding.tvRequired.gone()
                binding.promotionEtInput.setText(clock.count)
            }

            6 -> {
                clock as DeptItem
                val binding = holder.getBinding<PromotionRvItemVisitDepartmentBinding>()
                binding.tvRequired.gone()
                binding.promotionEtInput.setText(clock.dept)
            }

            8 -> {
                clock as ResultItem
                val binding = holder.getBinding<PromotionRvItemVisitResultBinding>()
                binding.tvRequired.gone()
                // The result options are handed to a nested RecyclerView inside this row.
                binding.promotionRvResult.submitModels(clock.results)
                // In SpanUtils a colour setter styles the segment appended just before it. Here
                // that gives the two text parts in the same colour with the star image between
                // them.
                SpanUtils.with(binding.scoreHint).append("(请点击")
                    .setForegroundColor(holder.context.parseColorString("#FFFFA700"))
                    .appendImage(R.drawable.promotion_ic_wjx_no).append("评分)")
                    .setForegroundColor(holder.context.parseColorString("#FFFFA700"))
                    .create()
                // The selected label is set separately from the option list above it.
                binding.promotionTvResult.text = clock.selectedLabel
            }

            9 -> {
                clock as RemarksItem
                val binding = holder.getBinding<PromotionRvItemVisitRemarkBinding>()
                binding.promotionEtInput.setText(clock.remarks)
            }

            11 -> {
                clock as VisitDetailTimes
                val binding = holder.getBinding<PromotionRvItemDetailTimeBinding>()
                binding.tvTime.text = clock.time
            }

            12 -> {
                clock as VisitDetailAddress
                val binding = holder.getBinding<PromotionRvItemDetailAddressBinding>()
                binding.tvAddress.text = clock.address
            }

            16 -> {
                clock as VisitCsoItemHolder
                val binding = holder.getBinding<PromotionRvItemVisitCsoBinding>()
                // A null `cso` leaves the content text empty.
                binding.promotionTvContent.text = clock.cso?.cso_name
                // The label changes with the owner's isValid() result. A null owner or a false
                // result gives "推广服务商".
                binding.tvTitle.text = if (bind.owner?.isValid() == true) "提交至" else "推广服务商"
                binding.tvRequired.gone()
            }

            14 -> {
                clock as EmptyItem
                val binding = holder.getBinding<PromotionRvItemVisitEditBinding>()
                // The apply button gets a gradient background, and the save button gets a white
                // pill shape with a 1dp grey outline.
                binding.promotionTvApply.gradientShape()
                binding.promotionTvSave.background =
                    ShapeFactory.newBuilder()
                        .cornerRadius(25.dp)
                        .solidColor(Color.WHITE)
                        .strokeWidth(1.dp, holder.context.parseColorString("#FFDCDEE0"))
                        .build()
            }

            2 -> {
                val binding = holder.getBinding<PromotionRvItemVisitCustomBinding>()
                // Here the binding is fetched before the cast, so a mismatched model fails only
                // after the binding is looked up.
                val clientItem = clock as VisitClientItem2
                binding.customText.text = clientItem.branchName
                binding.tvRequired.gone()
            }

            13 -> {
                clock as VisitDetailImg
                val binding = holder.getBinding<PromotionRvItemVisitPictureBinding>()
                binding.promotionRvPicture.submitModels(clock.imgs)
                // The tag stores this model on the picture list view so it can be read back from
                // that view later.
                binding.promotionRvPicture.tag = clock
                binding.tvRequired.gone()
                // `isDetail` alone picks the title for this row.
                binding.tvTitle.text = if (clock.isDetail) "拜访凭证" else "补充凭证"
                // The counter shows only when `changed` is true. Otherwise it is cleared, so a
                // reused view does not keep an older count.
                if (clock.changed) {
                    val realcount =
                        if (clock.imgs.contains(emptyVisitImg)) clock.imgs.size - 1 else clock.imgs.size
                    SpanUtils.with(binding.picCountText).append("(").setForegroundColor(
                        holder.context.parseColorString("#FFC8C9CC",
                        ),
                    )
                        .append(realcount.toString()).setForegroundColor(
                            holder.context.parseColorString(if (realcount == 0) "#FFC8C9CC" else "#FF969799",
                            ),
                        ).append("/5)").setForegroundColor(
                            holder.context.parseColorString("#FFC8C9CC",
                            ),
                        ).create()
                } else {
                    binding.picCountText.text = ""
                }
            }
        }
    }
}
