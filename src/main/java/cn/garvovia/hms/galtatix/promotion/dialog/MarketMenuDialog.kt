/*
 * Shows a three-action bottom-sheet menu: a show/hide toggle row, a delete row and a cancel row.
 * Its binding is ready once construction finishes, because the base init inflates it. setupMenu
 * then chooses the toggle's label and top icon from isShow and wires each row, and every row
 * dismisses the dialog after its action. updateShowVisibility can hide the toggle row
 * independently of setupMenu.
 */
package cn.garvovia.hms.galtatix.promotion.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.ui.setGone
import app.ui.setVisible
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionDialogMarketMenuBinding

class MarketMenuDialog(context: Context) : BaseSelectDialog(context) {
    /**
     * Assigned in createContentView during base construction; lateinit has no initializer, so that
     * assignment is kept.
     */
    lateinit var binding: PromotionDialogMarketMenuBinding

    override fun createContentView(): View {
        binding = PromotionDialogMarketMenuBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setupMenu(isShow:Boolean,showCallback: () -> Unit,delCallback: () -> Unit) {
        binding.tvShow.text = context.getString(if (isShow)R.string.promotion_market_research_menu_show else R.string.promotion_market_research_menu_no_show)
        // setCompoundDrawables draws a drawable only with explicit bounds, so its own minimum size
        // is applied; a null drawable leaves the row without a top icon.
        AppCompatResources.getDrawable(context,if (isShow)R.drawable.promotion_ic_market_show else R.drawable.promotion_ic_market_unshow).apply {
            if (this != null) setBounds(0, 0, minimumWidth,minimumHeight)
        }.also {
            binding.tvShow.setCompoundDrawables(null,it,null,null)
        }
        // The callback runs before dismiss, so the callback executes while the dialog is still
        // showing.
        binding.tvShow.setOnClickListener {
            showCallback()
            dismiss()
        }
        // Delete, like the toggle, invokes its callback and then dismisses.
        binding.delete.setOnClickListener {
            delCallback()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }
    /**
     * Affects only the toggle row; delete and cancel stay as they are.
     */
    fun updateShowVisibility(show:Boolean){
        if (show){
            binding.tvShow.setVisible()
        }else{
            binding.tvShow.setGone()
        }
    }
}
