/*
 * Sets up each visit-list row once its view holder is created, choosing behaviour by the row's
 * layout. Depending on the layout, it attaches a click handler or builds a nested list, and every
 * handler and initializer receives the shared ClockBind. No state is kept here. Layouts not listed
 * below get nothing.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.setSingleClickWithTag

import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitPictureBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemVisitResultBinding

import com.drake.brv.BindingAdapter

import recycler.RecyclerSetup

/**
 * 签到信息业务绑定
 */
internal class ClockBindOnCreate(
    private val bind: ClockBind
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        // The viewType argument is not read. The holder's own itemViewType, compared against
        // layout resource ids, picks the branch.
        when (holder.itemViewType) {
            R.layout.promotion_rv_item_visit_location -> { // 定位
                val textView: TextView = holder.findView(R.id.promotion_tv_location)
                val ivRefresh: View = holder.findView(R.id.iv_refresh)
                // Only the refresh icon reacts to taps, and its action also receives this row's
                // location text view.
                ivRefresh.setSingleClickWithTag(LocationClickAction(holder, bind, textView))
            }
            R.layout.promotion_rv_item_visit_custom -> {
                // On the custom row the whole item view is the tap target.
                holder.itemView.setSingleClickWithTag(RefreshLocationClick(bind))
            }
            R.layout.promotion_rv_item_visit_picture -> { // 图片
                val binding: PromotionRvItemVisitPictureBinding =
                    holder.getBinding()
                // Photos appear in a three-column grid nested inside this row, and their items
                // come from the initializer built from bind and this holder.
                val setup = RecyclerSetup.grid(
                    binding.promotionRvPicture,
                    spanCount = 3
                )
                RecyclerSetup.setup(setup, ClockBind.pictureRvInitializerOf(bind, holder))
            }
            R.layout.promotion_rv_item_visit_target -> { // 拜访目标
                holder.itemView.setSingleClickWithTag(ItemSelectClick(holder, bind))
            }
            R.layout.promotion_rv_item_visit_focus -> { // 焦点人物
                holder.itemView.setSingleClickWithTag(ItemRemoveClick(holder, bind))
            }
            R.layout.promotion_rv_item_visit_result -> { // 结果跟踪
                val binding: PromotionRvItemVisitResultBinding =
                    holder.getBinding()
                val rvBuild = RecyclerSetup.linear(
                    recyclerView = binding.promotionRvResult,
                    orientation = RecyclerView.HORIZONTAL
                )
                // Result entries scroll horizontally, and the initializer gets this row's binding
                // wrapped in ResultTextBinder.
                RecyclerSetup.setup(rvBuild, ClockBind.resultRvInitializerOf(bind, ResultTextBinder(binding)))
            }
            R.layout.promotion_rv_item_visit_time -> { // 停留时间
                // Tapping anywhere on the stay-time row runs RelocateClick with bind.
                holder.itemView.setSingleClickWithTag(RelocateClick(bind))
            }
        }
    }
}
