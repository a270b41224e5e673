/*
 * Sets up each row of the visit edit list when its view holder is created, choosing the work by
 * the holder's view type, which is compared against row layout resource ids. Interactive rows get
 * click listeners or text watchers built around the shared EditBind. Rows that hold a nested list
 * get a horizontal or three-column child list configured through bind. When bind.owner reports
 * isValid() as false, most rows become read-only instead: inputs are disabled, content drawables
 * cleared and counters hidden. A view type that matches no branch is left as inflated.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.extension.clearDrawables
import com.drake.brv.utils.grid as gridLayout
import com.drake.brv.utils.linear as linearLayout
import com.drake.brv.utils.setup
import app.ui.setInvisible
import app.ui.setSingleClickWithTag

import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitDepartmentBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPeopleSumBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPictureBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitRemarkBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitResultBinding

import cn.welvebex.hms.ui.R as UiR

import com.drake.brv.BindingAdapter

class CreateItemBinder(val bind: EditBind) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        val promotion_tv_save = R.id.promotion_tv_save
        val promotion_tv_apply = R.id.promotion_tv_apply
        when (p1.itemViewType) {
            // Unlike the rows below, the save and apply buttons are wired without any owner check,
            // so they get listeners whatever the owner state.
            R.layout.promotion_rv_item_visit_edit -> {
                p1.findView<View>(promotion_tv_save).setSingleClickWithTag(TimeClickListener(bind))
                p1.findView<View>(promotion_tv_apply).setSingleClickWithTag(ApplyClickListener(bind))
            }

            R.layout.promotion_rv_item_visit_people_sum -> {
                val holder = p1.getBinding<PromotionRvItemVisitPeopleSumBinding>()
                // With a null owner the safe call yields null, and null == false is false, so the
                // row stays editable; only an owner that reports invalid makes it read-only.
                if (bind.owner?.isValid() == false) {
                    holder.promotionEtInput.isClickable = false
                    holder.promotionEtInput.isEnabled = false
                    return
                }
                // The watcher is attached only after the read-only check, so a disabled people-sum
                // input never gets one. The remark and department rows below attach theirs before
                // the check.
                val watcher = PeopleSumTextWatcher(p1, holder)
                holder.promotionEtInput.addTextChangedListener(watcher)
            }

            R.layout.promotion_rv_item_visit_focus -> {
                if (bind.owner?.isValid() == false) {
                    // Clearing the drawables on a read-only row drops its visual cue, and
                    // returning early means no click listener is attached.
                    p1.findView<TextView>(R.id.promotion_tv_content).clearDrawables()
                    return
                }
                p1.itemView.setSingleClickWithTag(ItemDeleteClickListener(p1, bind))
            }

            R.layout.promotion_rv_item_visit_target -> {
                if (bind.owner?.isValid() == false) {
                    p1.findView<TextView>(R.id.promotion_tv_content).clearDrawables()
                    return
                }
                p1.itemView.setSingleClickWithTag(ItemSelectClickListener(p1, bind))
            }

            R.layout.promotion_rv_item_visit_remark -> {
                val holder = p1.getBinding<PromotionRvItemVisitRemarkBinding>()
                val watcher = RemarkTextWatcher(p1, holder)
                holder.promotionEtInput.addTextChangedListener(watcher)
                if (bind.owner?.isValid() == false) {
                    holder.promotionEtInput.isClickable = false
                    holder.promotionEtInput.isEnabled = false
                    // The character counter is hidden but the view keeps its space, so the layout
                    // does not shift.
                    holder.promotionTvCount.setInvisible()
                }
                return
            }

            R.layout.promotion_rv_item_visit_department -> {
                val holder = p1.getBinding<PromotionRvItemVisitDepartmentBinding>()
                val watcher = DepartmentTextWatcher(p1, holder)
                holder.promotionEtInput.addTextChangedListener(watcher)
                if (bind.owner?.isValid() == false) {
                    holder.promotionEtInput.isClickable = false
                    holder.promotionEtInput.isEnabled = false
                    holder.promotionTvCount.setInvisible()
                }
                return
            }

            R.layout.promotion_rv_item_visit_result -> {
                val holder = p1.getBinding<PromotionRvItemVisitResultBinding>()
                // The nested list scrolls horizontally; its adapter setup comes from
                // bind.initResultRv, which receives a ResultTextBinder wrapping this row's
                // binding.
                holder.promotionRvResult.linearLayout(RecyclerView.HORIZONTAL)
                    .setup(bind.initResultRv(ResultTextBinder(holder)))
            }

            R.layout.promotion_rv_item_visit_picture -> {
                val holder = p1.getBinding<PromotionRvItemVisitPictureBinding>()
                // The picture list is a three-column grid; bind.initRvPicture gets the outer
                // holder p1 rather than its binding.
                holder.promotionRvPicture.gridLayout(3).setup(bind.initRvPicture(p1))
            }

            R.layout.promotion_rv_item_visit_custom -> {
                if (bind.owner?.isValid() == false) {
                    p1.findView<TextView>(R.id.promotion_tv_content).clearDrawables()
                    return
                }
                p1.itemView.setSingleClickWithTag(SecondaryClickListener(bind))
            }

            // This row follows the same read-only rule as the custom row, but it sets a
            // DebouncedClickListener with setOnClickListener, passing the tag id and view
            // explicitly, instead of calling setSingleClickWithTag.
            R.layout.promotion_rv_item_visit_cso -> {
                if (bind.owner?.isValid() == false) {
                    p1.findView<TextView>(R.id.promotion_tv_content).clearDrawables()
                    return
                }
                // Single-click guard keyed by the shared UI tag id
                p1.itemView.setOnClickListener(DebouncedClickListener(UiR.id.key_single_click, p1.itemView, bind))
            }
        }
    }
}
