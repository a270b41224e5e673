/*
 * Shows a bottom sheet where the user searches customers by branch name and picks one from a paged
 * list. Typing is debounced through a main-thread Handler. Pull-to-refresh, load-more and the
 * first open all go through prepareSearch, which shares the pageNo and searchText fields.
 * prepareSearch raises pageNo inside the request block, and bindResults then checks pageNo == 1 to
 * choose between replacing and appending the list. Tapping a row hands its item to the listener
 * set by show and closes the sheet.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.model.bean.VisitSearchClientItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionPopVisitCustomerBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemCustomerBinding
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import app.ui.setSingleClickWithTag
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import app.display.dp
import app.display.getScreenHeight as screenHeight
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import app.lifecycle.launchReq
import app.ui.refresh.finishLoadMoreCompat
import app.ui.refresh.finishRefreshCompat
import app.ui.refresh.loadMore
import app.ui.refresh.refresh
import app.retrofit.VisitRepo
import app.shape.ShapeFactory
import style.parseColorString

class PopVisitCustomer(context: Context) : BottomPopupView(context) {

    /**
     * Bound on first use to popupImplView, the view inflated from getImplLayoutId; it is first
     * touched in onCreate.
     */
    private val binding by lazy {
        PromotionPopVisitCustomerBinding.bind(popupImplView)
    }

    /**
     * Holds the pending debounced search; dismiss clears it.
     */
    private val postHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.promotion_pop_visit_customer
    }

    override fun onCreate() {
        super.onCreate()

        binding.root.background = ShapeFactory
            .newBuilder()
            .cornerRadii4(12.dp, 12.dp)
            .solidColor(Color.WHITE)
            .build()

        binding.tvSearch.background = ShapeFactory
            .newBuilder()
            .cornerRadius(8.dp)
            .solidColor(context.parseColorString("#f0f0f0"))
            .build()

        binding.tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val editable = s.toString()
                // Clearing every pending callback before posting means only the last edit within
                // 200 ms runs a search, e.g. three letters typed 100 ms apart give one search 200
                // ms after the third.
                postHandler.removeCallbacksAndMessages(null)
                postHandler.postDelayed({
                    searchText = editable
                    // Resetting to 0 makes the next request ask for page 1, so bindResults
                    // replaces the list instead of appending to it.
                    pageNo = 0
                    prepareSearch()
                }, 200)
            }
        })

        binding.ivClose.setSingleClickWithTag {
            dismiss()
        }

        binding.popRefresh.refresh {
            pageNo = 0
            prepareSearch()
        }

        // pageNo is kept, so the request asks for the page after the last one loaded.
        binding.popRefresh.loadMore {
            prepareSearch()
        }

        binding.rvCustomer.linear().setup { rv ->
            rv.applySpacing(8, 8, 8)
            addType<VisitSearchClientItem>(R.layout.promotion_rv_item_customer)
            // The listener is attached once per view holder, and the model is read at click time,
            // so a recycled holder reports the item it currently shows.
            onCreate {
                itemView.setSingleClickWithTag {
                    val model = getModel<VisitSearchClientItem>()
                    itemClickListener?.invoke(model)
                    dismiss()
                }
            }
            onBind {
                val itemBinding = getBinding<PromotionRvItemCustomerBinding>()
                val model = getModel<VisitSearchClientItem>()
                itemBinding.tvCustomName.text = model.branch_name
            }
        }
        prepareSearch()
    }

    private var pageNo = 0
    private val repo by lazy {
        VisitRepo
    }
    private var searchText = ""
    private fun prepareSearch() {
        lifecycleScope.launch {
            // startPage keeps the value from before the request; the block raises pageNo before
            // building params, so from 0 it asks for page 1.
            val startPage = pageNo
            var loaded = false
            repo.launchReq {
                pageNo += 1
                val params = mutableMapOf<String, Any>(
                    "page" to pageNo,
                    "page_size" to 10,
                    "search_branch_name" to searchText,
                )
                repo.instance.searchVisitClients(params)
            }.onSuccess {
                loaded = true
                bindResults(it?.list ?: emptyList())
            }
            if (!loaded) {
                // A page that did not load is requested again next time, and the indicator still ends.
                pageNo = startPage
                // A start of 0 means a refresh or new search was running, so the refresh indicator
                // is closed; any other start was a load-more.
                if (startPage == 0) {
                    binding.popRefresh.finishRefreshCompat(true)
                } else {
                    binding.popRefresh.finishLoadMoreCompat(true)
                }
            }
        }
    }

    private fun bindResults(list: List<Any?>) {
        // Only a full page of 10, matching page_size, counts as possibly having more, e.g. 7 items
        // pass false.
        val hasMore = list.size >= 10
        // pageNo has already been raised by the request, so 1 means the first page.
        if (pageNo == 1) {
            binding.rvCustomer.models = list
            binding.popRefresh.finishRefreshCompat(hasMore)
        } else {
            binding.rvCustomer.addModels(list)
            binding.popRefresh.finishLoadMoreCompat(hasMore)
        }
    }

    override fun dismiss() {
        // Drops a pending debounced search so it cannot run after the sheet closes.
        postHandler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    companion object {
        /**
         * 选择客户
         */
        fun show(context: Context, block: (VisitSearchClientItem) -> Unit) {
            val pop = PopVisitCustomer(context)
            pop.itemClickListener = block
            // The sheet is capped at two thirds of the screen height, e.g. 2400 px gives 2400 / 3
            // * 2 = 1600 px; dragging and automatic keyboard handling are off.
            val popBuilder = XPopup.Builder(context)
                .maxHeight(screenHeight() / 3 * 2)
                .enableDrag(false)
                .isViewMode(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
            popBuilder.asCustom(pop).show()
        }
    }

    /**
     * Set by show before display; while null, a tap only dismisses.
     */
    private var itemClickListener: ((VisitSearchClientItem) -> Unit)? = null
}
