/*
 * Shows a bottom-sheet popup that searches visit addresses page by page and hands the tapped
 * address back to the caller. Typing, pull-to-refresh and load-more all go through prepareSearch,
 * which raises page inside the request, and updateList then either replaces the list (page 1) or
 * appends to it. The shared page and searchText fields link these paths, so any path that starts
 * over must reset page to 0 before calling prepareSearch. Launcher.show sets the callback before
 * the popup is shown.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.model.bean.VisitSearchAddressItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionPopVisitAddressBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemCustomerBinding
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import app.display.dp
import app.display.getScreenHeight as screenHeight
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup as PopupFactory
import app.ui.refresh.finishLoadMoreCompat
import app.ui.refresh.finishRefreshCompat
import app.ui.refresh.loadMore
import app.ui.refresh.refresh
import app.retrofit.VisitRepo
import app.lifecycle.launchReq
import app.shape.ShapeFactory
import style.parseColorString
import app.ui.setSingleClickWithTag

class PopVisitAddress(context: Context) : BottomPopupView(context) {

    /**
     * Lazy, so the binding is created on first use in onCreate rather than when the popup is
     * constructed.
     */
    private val binding by lazy {
        PromotionPopVisitAddressBinding.bind(popupImplView)
    }

    /**
     * Main-looper handler used only to delay and cancel the debounced search.
     */
    private val postHandler by lazy {
        android.os.Handler(Looper.getMainLooper())
    }

    private val repo by lazy {
        VisitRepo
    }

    /**
     * Set by Launcher.show; when null, tapping an item only dismisses the popup.
     */
    private var itemCallback:((VisitSearchAddressItem) -> Unit)? = null

    /**
     * Last page number requested; 0 means the next request fetches page 1.
     */
    private var page = 0

    private var searchText = ""

    override fun getImplLayoutId(): Int {
        return R.layout.promotion_pop_visit_address
    }

    override fun onCreate() {
        super.onCreate()
        binding.root.background = ShapeFactory.newBuilder()
            .cornerRadii4(topRight = 12.dp, topLeft = 12.dp)
            .solidColor(Color.WHITE)
            .build()

        binding.tvSearch.background = ShapeFactory.newBuilder()
            .cornerRadius(8.dp)
            .solidColor(context.parseColorString("#f0f0f0"))
            .build()

        binding.tvSearch.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The text is captured now, but searchText and page change only when the delayed
                // search actually runs.
                val text = p0.toString()
                // Debounce: only search once typing pauses for 200 ms
                postHandler.removeCallbacksAndMessages(null)
                postHandler.postDelayed({
                    searchText = text
                    page = 0
                    prepareSearch()
                }, 200)
            }

        })
        binding.ivClose.setSingleClickWithTag {
            dismiss()
        }

        binding.popRefresh.refresh {
            page = 0
            prepareSearch()
        }

        binding.popRefresh.loadMore{
            prepareSearch()
        }

        // Each row shows only the address, and tapping a row returns that model and closes the
        // popup.
        binding.rvCustomer.linear().setup { rv ->
            rv.applySpacing(8, 8, 8)
            addType<VisitSearchAddressItem>(R.layout.promotion_rv_item_customer)
            onBind {
                val bean = getModel<VisitSearchAddressItem>()
                getBinding<PromotionRvItemCustomerBinding>().tvCustomName.text = bean.address
            }
            onCreate {
                // The listener is attached once per view holder and reads the model at click time,
                // so it follows whatever the holder is currently bound to.
                itemView.setSingleClickWithTag {
                    val bean = getModel<VisitSearchAddressItem>()
                    itemCallback?.invoke(bean)
                    dismiss()
                }
            }
        }
        // First load runs with an empty searchText.
        prepareSearch()

    }

    private fun updateList(list: List<Any?>){
        // True only when a full page of 10 came back, e.g. 10 items gives true and 7 gives false.
        val enableRefresh = list.size >= 10
        // The first page replaces the list, later pages are appended
        if (page == 1){
            binding.rvCustomer.models = list
            binding.popRefresh.finishRefreshCompat(enableRefresh)
        } else {
            binding.rvCustomer.addModels(list)
            binding.popRefresh.finishLoadMoreCompat(enableRefresh)
        }
    }

    private fun prepareSearch(){
        lifecycleScope.launch {
            // Raising page here means each call asks for the next page: after a reset, 0 becomes
            // 1; a load-more from page 1 asks for 2.
            val result = repo.launchReq {
                page ++
                repo.instance.searchVisitAddresses(mapOf(
                    "page" to page,
                    "page_size" to 10,
                    "search_position" to searchText
                ))
            }
            // On failure the list is left as is, the spinner is finished and page is stepped back.
            if (result.isSuccess){
                val bean = result.getOrNull()
                val list = bean?.list ?: emptyList()
                updateList(list)
            } else {
                // This check runs before the decrement, so it still sees the page that failed.
                if (page == 1) {
                    binding.popRefresh.finishRefreshCompat(true)
                } else {
                    binding.popRefresh.finishLoadMoreCompat(true)
                }
                page--
            }
        }
    }

    companion object Launcher {
        fun show(context: Context, block: (VisitSearchAddressItem) -> Unit){
            val popup = PopVisitAddress(context)
            popup.itemCallback = block

            // The height is capped at about two thirds of the screen, e.g. 2400 px becomes 1600.
            PopupFactory.Builder(context)
                .maxHeight(screenHeight() / 3 * 2)
                .enableDrag(false)
                .isViewMode(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .asCustom(popup)
                .show()
        }
    }

}
