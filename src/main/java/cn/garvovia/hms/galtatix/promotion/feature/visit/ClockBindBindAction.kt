/*
 * Binds each row of a visit clock-in form in a BRV BindingAdapter list, picking the data binding
 * class and model subtype from the row model's type number. Each branch copies model fields into
 * its views. The department, visitor count and remarks rows also attach text watchers that receive
 * both the model and the binding. The only state that outlives a single bind is
 * clockBind.isEnabled, which gates a tap on the location refresh button. The picture and result
 * rows fill nested lists through setModels and build styled hint text with SpanUtils.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import app.clock.item.DeptItem
import app.clock.item.FocusItem
import app.clock.item.LocationItem
import app.clock.item.PictureItem
import app.clock.item.RemarksItem
import app.clock.item.ResultItem
import app.clock.item.TargetItem
import app.clock.item.VisitClientItem
import app.clock.item.VisitClockItem
import app.clock.item.VisitorCountItem

import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitCustomBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitDepartmentBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitLocationBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPeopleSumBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPictureBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitRemarkBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitResultBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitTargetBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitTimeBinding

import app.util.stringOrDefault as ifNullOrEmpty

import com.blankj.utilcode.util.SpanUtils
import com.drake.brv.BindingAdapter

import recycler.setModels

import style.parseColorString
import style.setGradientBackground

/**
 * Implements Function1 so an instance can be passed wherever a (BindingViewHolder) -> Unit is
 * expected; clockBind is held for its isEnabled flag.
 */
class ClockBindBindAction(private val clockBind: ClockBind) :
    Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(bv: BindingAdapter.BindingViewHolder) {
        // The branch must match the layout inflated for that row, since getBinding and getModel
        // are cast to the classes named here; a type outside 1 to 10 binds nothing.
        when (bv.getModel<VisitClockItem>().type) {
            1 -> {
                val binding = bv.getBinding<PromotionRvItemVisitLocationBinding>()
                val item = bv.getModel<LocationItem>()

                // The click runs only while isEnabled is false; setting the flag first means later
                // rebinds of this row skip the click for as long as the flag stays true.
                if (clockBind.isEnabled.not()) {
                    with(clockBind) {
                        isEnabled = true
                    }
                    // 定位一次
                    binding.refreshButton.performClick()
                }

                // The prompt asking the user to tap refresh is passed to ifNullOrEmpty as the
                // fallback for the address.
                binding.locationText.text = item.address.ifNullOrEmpty { "请点击刷新定位" }

            }

            2 -> {
                val binding = bv.getBinding<PromotionRvItemVisitCustomBinding>()
                val item = bv.getModel<VisitClientItem>()

                binding.customText.setText(item.getVisitClientName())
            }

            3 -> {
                val binding = bv.getBinding<PromotionRvItemVisitPictureBinding>()
                val item = bv.getModel<PictureItem>()

                val pictures = item.pictures
                binding.promotionRvPicture.setModels(pictures)
                // A trailing empty string is not counted as a picture, so ["a", "b", ""] gives 2
                // and ["a", "b"] also gives 2.
                val count = if (pictures.last() == "") {
                    pictures.size - 1
                } else {
                    pictures.size
                }
                // Attaches the PictureItem to the nested list's tag so code that holds only the
                // view can reach its model.
                binding.promotionRvPicture.tag = item

                // Builds text such as "(2/5)" from three coloured runs; only the count's colour
                // changes, depending on whether it is zero.
                SpanUtils.with(binding.picCountText)
                    .append("(").setForegroundColor(bv.context.parseColorString("#FFC8C9CC"))
                    .append("$count").setForegroundColor(
                        bv.context.parseColorString(
                            if (count == 0) {
                                "#FFC8C9CC"
                            } else {
                                "#FF969799"
                            }
                        )
                    )
                    .append("/5)").setForegroundColor(bv.context.parseColorString("#FFC8C9CC"))
                    .create()
            }

            4 -> {
                val binding = bv.getBinding<PromotionRvItemVisitTargetBinding>()
                val item = bv.getModel<TargetItem>()

                binding.targetText.setText(item.displayText)
            }

            // Reuses the same custom-text layout as type 2, with a FocusItem as its model.
            5 -> {
                val binding = bv.getBinding<PromotionRvItemVisitCustomBinding>()
                val item = bv.getModel<FocusItem>()

                binding.customText.setText(item.displayText)
            }

            6 -> {
                val item = bv.getModel<DeptItem>()
                val binding = bv.getBinding<PromotionRvItemVisitDepartmentBinding>()

                // The text is set before the watcher is added, so filling in the stored value does
                // not go through this bind's new watcher.
                binding.promotionEtInput.setText(item.dept)
                binding.promotionEtInput.addTextChangedListener(
                    DepartmentTextWatcher(
                        item,
                        binding
                    )
                )
            }

            7 -> {
                val binding = bv.getBinding<PromotionRvItemVisitPeopleSumBinding>()
                val item = bv.getModel<VisitorCountItem>()

                binding.promotionEtInput.setText(item.count)
                binding.promotionEtInput.addTextChangedListener(
                    PeopleSumTextWatcher(
                        binding,
                        item
                    )
                )
            }

            8 -> {
                val binding = bv.getBinding<PromotionRvItemVisitResultBinding>()
                val item = bv.getModel<ResultItem>()

                binding.promotionRvResult.setModels(item.results)

                // The hint is text, then an image drawable, then text, all in one span.
                SpanUtils.with(binding.scoreHint)
                    .append("(请点击").setForegroundColor(bv.context.parseColorString("#FFFFA700"))
                    .appendImage(R.drawable.promotion_ic_wjx_no)
                    .append("评分)").setForegroundColor(bv.context.parseColorString("#FFFFA700"))
                    .create()

                binding.promotionTvResult.setText(item.selectedLabel)
            }

            9 -> {
                val binding = bv.getBinding<PromotionRvItemVisitRemarkBinding>()
                val item = bv.getModel<RemarksItem>()

                binding.promotionEtInput.setText(item.remarks)
                binding.promotionEtInput.addTextChangedListener(
                    RemarkTextWatcher(
                        item,
                        binding
                    )
                )
            }

            // This row reads no model; binding it only applies the gradient background to the time
            // view.
            10 -> {
                val binding = bv.getBinding<PromotionRvItemVisitTimeBinding>()

                binding.promotionTvTime.setGradientBackground()
            }
        }
    }

}
