/*
 * Binds each FlowItemInfo to a row card. The card gets a rounded white content background, a
 * bordered inner card and text filled by view id. An item whose id is 0 is treated as a
 * placeholder that shows only the empty view. The two private extensions look views up by id and
 * return the holder so calls chain.
 */
package cn.garvovia.hms.galtatix.promotion.feature.liuxiang

import android.graphics.Color
import android.view.View
import android.widget.TextView
import cn.garvovia.hms.galtatix.api.model.bean.FlowItemInfo
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemFlowBinding
import cn.welvebex.hms.ui.adapter.RvViewBindingAdapter
import cn.welvebex.hms.ui.adapter.ViewBindingVH
import app.display.dp
import app.shape.ShapeFactory
import style.parseColorString
import app.ui.setGoneIf

class FlowItemAdapter : RvViewBindingAdapter<FlowItemInfo, PromotionRvItemFlowBinding>() {

    private fun ViewBindingVH<*>.setGone(id: Int, isGone: Boolean): ViewBindingVH<*> {
        // The `!!` throws if the id is missing from the row layout.
        itemView.findViewById<View>(id)!!.setGoneIf{ isGone }
        return this
    }

    private fun ViewBindingVH<*>.setText(id: Int, txt: CharSequence?): ViewBindingVH<*> {
        itemView.findViewById<TextView>(id)!!.setText(txt)
        return this
    }

    override fun bindItem(
        holder: ViewBindingVH<PromotionRvItemFlowBinding>,
        binding: PromotionRvItemFlowBinding,
        position: Int,
        item: FlowItemInfo
    ) {

        binding.run {
            // Both backgrounds are built again on every bind, not cached per holder.
            content.background = ShapeFactory.newBuilder()
                .cornerRadius(6.dp)
                .solidColor(Color.WHITE)
                .build()

            holder
                .setText(R.id.promotion_tv_flow_time, item.business_date)
                .setText(R.id.promotion_tv_flow_company_name, item.org_name)
                .setText(R.id.promotion_tv_flow_hsdj, item.tax_price)
                .setText(R.id.promotion_tv_flow_drug_num, item.num())
                .setText(R.id.promotion_tv_flow_tip, item.business_type_text)
                .setGone(R.id.promotion_tv_flow_company_name, item.org_name.isEmpty())
                .setGone(R.id.promotion_v_company, item.org_name.isEmpty())

            card.background = ShapeFactory.newBuilder()
                .cornerRadius(4.dp)
                .strokeWidth(0.9.dp, root.context.parseColorString("#DCDEE0"))
                .build()

            holder
                .setText(R.id.promotion_tv_flow_drug_detail, item.drug_info?.drugInfo())
                .setGone(R.id.promotion_flow_container, item.id == 0)
                .setGone(R.id.promotion_tv_empty, item.id != 0)

        }
    }
}
