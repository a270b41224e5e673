/*
 * Shows a bottom sheet that lists customer focus items as a checklist and hands the ticked ones
 * back to the caller. The companion show builds the popup, stores the list and callback in private
 * fields, and then displays it. onCreate wires up the list adapter, the close button and the
 * confirm button. Tapping a row flips isSelect on the caller's own item object, so confirm only
 * needs to filter customerList for flagged items.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Context
import android.graphics.Color
import app.ui.setSingleClickWithTag
import app.ui.setVisibleIf
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionPopCustomerBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemProviderBinding
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.XPopup.Builder as XPopupBuilder
import app.display.dp
import app.display.getScreenHeight as screenHeight
import style.setGradientBackground
import app.shape.ShapeFactory

class PopCustomerFocus(context: Context) : BottomPopupView(context) {

    companion object {

        // Nothing is shown when there are no items to pick from.
        fun show(context: Context, list: List<CustomerFocusItem>?, block: (List<CustomerFocusItem>) -> Unit) {
            if (list.isNullOrEmpty()) return
            PopCustomerFocus(context).apply {
                customerList = list
                onConfirm = block
            }.run {
                // The division runs first, so a 2400 px screen gives 2400 / 3 * 2 = 1600 px as the
                // maximum height.
                XPopupBuilder(context)
                    .maxHeight(screenHeight() / 3 * 2)
                    .asCustom(this)
                    .show()
            }
        }

    }

    private var onConfirm: ((result: List<CustomerFocusItem>) -> Unit)? = null

    private var customerList: List<CustomerFocusItem> = listOf()

    override fun getImplLayoutId(): Int = R.layout.promotion_pop_customer

    /**
     * Lazy, so the bind waits until its first use in onCreate, when popupImplView holds the
     * inflated layout.
     */
    private val binding: PromotionPopCustomerBinding by lazy { PromotionPopCustomerBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.root.background = ShapeFactory.newBuilder().cornerRadii4(25.dp, 25.dp).solidColor(Color.WHITE).build()
        binding.ivClose.setSingleClickWithTag {
            dismiss()
        }
        binding.drugTvNoUse1.text = "客户关注点"
        binding.drugRvProvider.linear().setup { rv ->
            rv.applySpacing(1)
            addType<CustomerFocusItem>(R.layout.promotion_rv_item_provider)
            onCreate {
                itemView.setSingleClickWithTag {
                    val model = getModel<CustomerFocusItem>()
                    // The flag is stored on the caller's objects, so ticks stay set even if the
                    // sheet is closed without confirming.
                    model.isSelect = !model.isSelect
                    // Redraws only this row, so onBind shows or hides its tick icon.
                    notifyItemChanged(modelPosition)
                }
            }
            onBind {
                val model = getModel<CustomerFocusItem>()
                getBinding<PromotionRvItemProviderBinding>().apply {
                    drugIvSelect.setVisibleIf { model.isSelect }
                    drugTvLabel.text = model.label
                }
            }
        }
        binding.drugRvProvider.models = customerList
        binding.drugTvConfirm.setGradientBackground()
        binding.drugTvConfirm.setSingleClickWithTag {
            // Keeps the list order, and an empty result is still delivered when nothing is ticked.
            val result = customerList.filter { it.isSelect }
            onConfirm?.invoke(result)
            dismiss()
        }
    }

}
