/*
 * Shows a bottom popup that lists visit targets, lets the user toggle any number of them, and
 * hands the chosen ones back on confirm. show fills targets and the callback before the popup is
 * shown, so onCreate can build the list from them. Selection lives in each entity's isSelect flag:
 * rows flip it when tapped, and confirm filters targets by it.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Context
import android.graphics.Color
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionPopCustomerBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemProviderBinding
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import app.display.dp
import app.display.SCREEN_HEIGHT as screenHeight
import app.shape.ShapeFactory
import style.setGradientBackground
import app.ui.setSingleClickWithTag
import app.ui.setVisibleIf as visibleIf

class PopTarget(context: Context) : BottomPopupView(context) {

    companion object {
        /**
         * Returns without showing anything when the list is null or empty, so the callback never
         * runs in that case.
         */
        fun show(context: Context, list: List<TargetEntity>?, block: (List<TargetEntity>) -> Unit) {
            if (list == null || list.isEmpty()) return
            PopTarget(context).also {
                it.targets = list
                it.onSelectedListener = block
            }.let {
                // Integer division runs before the multiply: a 2340 px screen gives 780 * 2 = 1560
                // px of maximum height.
                XPopup.Builder(context)
                    .maxHeight(screenHeight / 3 * 2)
                    .asCustom(it)
                    .show()
            }
        }
    }

    /**
     * Filled adapter rows only once, in onCreate, so assigning it after the popup is created would
     * not update the list.
     */
    private var targets: List<TargetEntity> = emptyList()
    private var onSelectedListener: ((List<TargetEntity>) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.promotion_pop_customer
    }

    /**
     * Lazy because popupImplView can only be bound after the layout from getImplLayoutId is
     * inflated, which happens before onCreate runs.
     */
    private val binding by lazy {
        PromotionPopCustomerBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        binding.run {
            // Only the top corners are rounded
            root.background = ShapeFactory.newBuilder()
                .cornerRadii4(25.dp, 25.dp)
                .solidColor(Color.WHITE)
                .build()

            ivClose.setSingleClickWithTag {
                dismiss()
            }

            drugTvNoUse1.text = "拜访目的"
            drugRvProvider.apply {
                linear().setup { rv ->
                    rv.applySpacing(1)
                    addType<TargetEntity>(R.layout.promotion_rv_item_provider)
                    onCreate {
                        itemView.setSingleClickWithTag {
                            val item = getModel<TargetEntity>()
                            // Flips the flag on the entity itself and rebinds just that row, so
                            // onBind shows or hides the check mark.
                            item.isSelect = !item.isSelect
                            notifyItemChanged(modelPosition)
                        }
                    }
                    onBind {
                        val binding = getBinding<PromotionRvItemProviderBinding>()
                        val item = getModel<TargetEntity>()
                        binding.drugIvSelect.visibleIf {
                            item.isSelect
                        }
                        binding.drugTvLabel.text = item.label
                    }
                }
                addModels(targets)
            }
            drugTvConfirm.setGradientBackground()

            drugTvConfirm.setSingleClickWithTag {
                // Can be empty when nothing is ticked, and it includes entities that arrived with
                // isSelect already true.
                val list = targets.filter { it.isSelect }
                onSelectedListener?.invoke(list)
                dismiss()
            }
        }
    }
}
