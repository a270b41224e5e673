/*
 * Shows a bottom popup that searches one of three record lists and hands the row the user taps
 * back to the caller. The companion show() creates the popup, sets mode and the callback, and
 * opens it through XPopup. onCreate then clears the shared view model's paging and keyword, wires
 * refresh, load-more and a debounced search box, and starts the first load. Each load writes
 * results into recordSearchItem, and the observer passes them to showList, which replaces or
 * appends rows depending on vm.page.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.search

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.shape.ShapeFactory
import app.ui.setGoneIf
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.loadMoreV2 as loadMoreWithFooter
import app.ui.refresh.refreshV2 as refreshWithHeader
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionPopRecordSearchBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemCustomerBinding
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import app.ui.setSingleClickWithTag as clickSingleV2
import com.lxj.xpopup.core.BottomPopupView
import app.display.DisplayUtils
import com.lxj.xpopup.XPopup
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import style.parseColorString

class PopRecordSearch(context: Context) : BottomPopupView(context) {

    private val binding by lazy { PromotionPopRecordSearchBinding.bind(popupImplView) }

    /**
     * Scoped to the hosting context, so that context must implement ViewModelStoreOwner or the
     * cast throws; the view model outlives each popup, which is why onCreate clears its page and
     * keyword.
     */
    private val vm by lazy { ViewModelProvider(context as ViewModelStoreOwner).get(SearchVm::class.java) }

    /**
     * Main-thread handler used only to delay keyword searches; dismiss clears it so no search
     * fires after closing.
     */
    private val postHandler by lazy { Handler(Looper.getMainLooper()) }

    private val recordSearchItem by lazy { MutableLiveData<List<RecordSearchItem>>() }

    /** 供外部中转选中记录 */
    private var onItemClick: ((RecordSearchItem) -> Unit)? = null

    /** 当前查询类型 */
    private var mode = 0


    override fun getImplLayoutId(): Int {
        return R.layout.promotion_pop_record_search
    }

    override fun onCreate() {
        super.onCreate()

        // Start every popup from a blank query, since values from an earlier popup stay in the
        // shared view model.
        vm.page = 0
        vm.searchName = ""

        // mode is already set here because show() assigns it before the popup is shown.
        binding.tvTitle.text = when (mode) {
            1 -> "选择关联客户"
            2 -> "选择推广产品"
            else -> "选择服务项目"
        }

        binding.tvSearch.hint = when (mode) {
            1 -> "请输入客户名称"
            2 -> "请输入药品信息"
            else -> "请输入服务项目"
        }

        initListeners()

        // Results from every loadData call arrive here, observed with the popup as lifecycle
        // owner.
        recordSearchItem.observe(this) { items ->
            showList(items)
        }

        applyBackgrounds()

        initRecyclerView()

        loadData()
    }


    private fun showList(b: List<RecordSearchItem>) {
        // Passes whether exactly 10 rows came back, e.g. 10 gives true and 7 gives false.
        binding.refresh.finishRefreshOrLoad(b.size == 10)

        // The empty view shows only for an empty result while vm.page is 1; an empty later page
        // keeps the rows already shown.
        binding.emptyView.setGoneIf { vm.page != 1 || b.isNotEmpty() }
        // Page 1 replaces the whole list; any other value appends to the rows already shown.
        if (vm.page == 1) {
            binding.rvSingle.models = b
        } else {
            binding.rvSingle.addModels(b)
        }
    }

    override fun dismiss() {
        postHandler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    private fun applyBackgrounds() {
        with(binding.root) {
            background = ShapeFactory.newBuilder()
                .cornerRadii4(DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(12f))
                .solidColor(Color.WHITE)
                .build()
        }
        binding.tvSearch.background = ShapeFactory.newBuilder()
            .cornerRadius(DisplayUtils.dpToPx(8f))
            .solidColor(context.parseColorString("#f0f0f0"))
            .build()
    }


    private fun initListeners() {
        // Pull-to-refresh resets paging and reloads with the current keyword.
        binding.refresh.refreshWithHeader {
            vm.page = 0
            loadData()
        }

        // Load-more reloads without touching vm.page or the keyword.
        binding.refresh.loadMoreWithFooter {
            loadData()
        }

        // 输入停顿 200ms 后按关键字重新搜索
        binding.tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Captured now so the delayed search uses the text as it was at this edit.
                val keyword = s.toString()
                // Each edit cancels the pending search and reposts it, so typing "a" then "ab"
                // within 200ms runs one search, for "ab".
                postHandler.removeCallbacksAndMessages(null)
                postHandler.postDelayed({
                    vm.searchName = keyword
                    vm.page = 0
                    loadData()
                }, 200L)
            }
        })

        binding.ivClose.clickSingleV2 {
            dismiss()
        }

        binding.refresh.refreshWithHeader {
            vm.page = 0
            loadData()
        }

        binding.refresh.loadMoreWithFooter {
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.rvSingle.linear().setup {
            it.applySpacing(8, 8, 8)

            addType<RecordSearchItem>(R.layout.promotion_rv_item_customer)

            // The listener is set once per view holder, and getModel at click time returns the row
            // currently bound to it.
            onCreate {
                itemView.clickSingleV2 {
                    val item = getModel<RecordSearchItem>()
                    onItemClick?.invoke(item)
                    dismiss()
                }
            }

            onBind {
                val b = getBinding<PromotionRvItemCustomerBinding>()
                val item = getModel<RecordSearchItem>()
                // Row text comes from the item's content(), whatever the mode.
                b.tvCustomName.text = item.content()
            }
        }
    }

    private fun loadData() {
        // 1 uses getCustomer, 2 uses getDrugList, any other value uses getProjectList; each fills
        // recordSearchItem.
        when (mode) {
            1 -> vm.getCustomer(recordSearchItem)
            2 -> vm.getDrugList(recordSearchItem)
            else -> vm.getProjectList(recordSearchItem)
        }
    }

    companion object {

        /**
         * mode and block are set before show() because onCreate reads mode and row clicks read
         * onItemClick.
         */
        fun show(context: Context, mode: Int, block: (RecordSearchItem) -> Unit) {
            val search = PopRecordSearch(context)
            search.mode = mode
            search.onItemClick = block
            // maxHeight is two thirds of the screen width with integer division, e.g. a width of
            // 1080 gives 1080 / 3 * 2 = 720 px.
            XPopup.Builder(context)
                .maxHeight(DisplayUtils.getScreenWidth() / 3 * 2)
                .enableDrag(false)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .asCustom(
                    search
                )
                .show()
        }
    }
}
