/*
 * Shows a bottom sheet that lists client branches, lets the user pick one and passes it back on
 * confirm. The companion show() sets the branch list and callback before XPopup displays the
 * popup, and onCreate then builds the list from them. Selection state lives in each ClientBranch's
 * isSelect flag, so the list rows and the confirm button both read the same models.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Context
import app.shape.ShapeFactory
import app.ui.setSingleClickWithTag
import app.ui.setVisibleIf
import cn.garvovia.hms.galtatix.api.model.bean.ClientBranch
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
import app.display.getScreenHeight as screenHeight
import style.setGradientBackground as mainButtonBackground

class PopCustomer(context: Context) : BottomPopupView(context) {

    companion object {
        fun show(context: Context, list: List<ClientBranch>?, block: (ClientBranch) -> Unit) {
            // A null or empty list shows nothing, so the callback is never called.
            if (list.isNullOrEmpty()) return
            val customer = PopCustomer(context).apply {
                this.branches = list
                this.onBranchSelected = block
            }
            // Height is capped at two thirds of the screen, dividing first: a 1800 px screen gives
            // 600 * 2 = 1200 px.
            XPopup.Builder(context)
                .maxHeight((screenHeight() / 3) * 2)
                .asCustom(customer).show()
        }
    }

    private var onBranchSelected: ((ClientBranch) -> Unit)? = null

    private var branches: List<ClientBranch> = emptyList()

    /**
     * Lazy because popupImplView only exists once the popup is inflated; it is first read in
     * onCreate.
     */
    private val binding by lazy { PromotionPopCustomerBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()

        binding.root.background = ShapeFactory.newBuilder()
            .cornerRadii4(25.dp, 25.dp)
            .solidColor(-1)
            .build()

        binding.ivClose.setSingleClickWithTag {
            dismiss()
        }

        binding.drugTvNoUse1.text = "选择分支机构"

        binding.drugRvProvider.linear().setup {
            it.applySpacing(1)
            addType<ClientBranch>(R.layout.promotion_rv_item_provider)
            onCreate {
                itemView.setSingleClickWithTag { _ ->
                    // Single selection: clear the previously selected branch first
                    val selected = adapter.models
                        ?.lastOrNull { (it as? ClientBranch)?.isSelect == true } as? ClientBranch
                    // With nothing selected yet, selected is null and indexOf finds no match, so
                    // only the tapped row is redrawn.
                    val index = adapter.models?.indexOf(selected) ?: -1
                    selected?.isSelect = false
                    if (index != -1) notifyItemChanged(index)
                    getModel<ClientBranch>().isSelect = true
                    notifyItemChanged(modelPosition)
                }
            }
            onBind {
                val binding = getBinding<PromotionRvItemProviderBinding>()
                val model = getModel<ClientBranch>()
                binding.drugIvSelect.setVisibleIf { model.isSelect }
                binding.drugTvLabel.text = model.branch_name
            }
        }
        // Branches that already have isSelect set show up as selected.
        binding.drugRvProvider.addModels(branches)

        binding.drugTvConfirm.mainButtonBackground()
        binding.drugTvConfirm.setSingleClickWithTag {
            // Without a selected branch the popup just closes and the callback is skipped.
            val branch =
                branches.lastOrNull { it.isSelect == true }
            branch?.let { onBranchSelected?.invoke(it) }
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.promotion_pop_customer

}
