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
import app.ui.refresh.finishRefreshOrLoad
import app.ui.refresh.loadMoreWithFooter
import app.ui.refresh.refreshWithHeader
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionPopRecordSearchBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemCustomerBinding
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import cn.welvebex.hms.ui.view.clickSingleV2
import com.lxj.xpopup.core.BottomPopupView
import dimen.Dp
import popup.Popups.XPopupBuilder
import recycler.addModels
import recycler.linear
import recycler.setModels
import recycler.setup
import style.parseColorString

class PopRecordSearch(context: Context) : BottomPopupView(context) {

    private val binding by lazy { PromotionPopRecordSearchBinding.bind(popupImplView) }

    /**
     * The context must be a ViewModelStoreOwner, or this cast fails when the view model is first
     * used.
     */
    private val vm by lazy { ViewModelProvider(context as ViewModelStoreOwner).get(SearchVm::class.java) }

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

        // Page and keyword are reset on each open because the view model is shared through the
        // host's ViewModelStoreOwner and would keep the last popup's state.
        vm.page = 0
        vm.searchName = ""

        // Mode 1 selects customers, 2 selects products, any other value selects service items;
        // loadData picks the matching query.
        binding.titleText.text = when (mode) {
            1 -> "选择关联客户"
            2 -> "选择推广产品"
            else -> "选择服务项目"
        }

        binding.promotionTvSearch.hint = when (mode) {
            1 -> "请输入客户名称"
            2 -> "请输入药品信息"
            else -> "请输入服务项目"
        }

        initListeners()

        recordSearchItem.observe(this) { items ->
            showList(items)
        }

        applyBackgrounds()

        initRecyclerView()

        loadData()
    }


    private fun showList(b: List<RecordSearchItem>) {
        // A full page of 10 rows lets the footer keep loading more; a shorter page ends paging.
        binding.promotionPopRefresh.finishRefreshOrLoad(b.size == 10)

        // The empty view shows only on the first page with no rows, so an empty later page never
        // hides earlier results.
        binding.promotionEmpty.setGoneIf { vm.page != 1 || b.isNotEmpty() }
        // Page 1 replaces the list and any later page appends to it, so a refresh or new keyword
        // never mixes with old rows.
        if (vm.page == 1) {
            binding.promotionRvSingle.setModels(b)
        } else {
            binding.promotionRvSingle.addModels(b)
        }
    }

    override fun dismiss() {
        // Pending delayed searches are dropped so none runs after the popup closes.
        postHandler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    private fun applyBackgrounds() {
        with(binding.root) {
            background = ShapeFactory.instance.newBuilder()
                .cornerRadii4(Dp.dp(12), Dp.dp(12))
                .solidColor(Color.WHITE)
                .build()
        }
        binding.promotionTvSearch.background = ShapeFactory.instance.newBuilder()
            .cornerRadius(Dp.dp(8))
            .solidColor(context.parseColorString("#f0f0f0"))
            .build()
    }


    private fun initListeners() {
        binding.promotionPopRefresh.refreshWithHeader {
            // Pull-to-refresh restarts from page 0 with the current keyword.
            vm.page = 0
            loadData()
        }

        binding.promotionPopRefresh.loadMoreWithFooter {
            loadData()
        }

        // 输入停顿 200ms 后按关键字重新搜索
        binding.promotionTvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The text is captured now so the delayed search uses this edit's keyword.
                val keyword = s.toString()
                // Each keystroke cancels the pending search, so only the text still present 200ms
                // after typing stops is searched.
                postHandler.removeCallbacksAndMessages(null)
                postHandler.postDelayed({
                    vm.searchName = keyword
                    vm.page = 0
                    loadData()
                }, 200L)
            }
        })

        binding.closeIcon.clickSingleV2 {
            dismiss()
        }

        binding.promotionPopRefresh.refreshWithHeader {
            vm.page = 0
            loadData()
        }

        binding.promotionPopRefresh.loadMoreWithFooter {
            loadData()
        }
    }

    private fun initRecyclerView() {
        binding.promotionRvSingle.linear().setup {
            it.applySpacing(8, 8, 8)

            addType<RecordSearchItem>(R.layout.promotion_rv_item_customer)

            onCreate {
                itemView.clickSingleV2 {
                    val item = getModel<RecordSearchItem>()
                    onItemClick?.invoke(item)
                    // The callback runs before the popup is dismissed.
                    dismiss()
                }
            }

            onBind {
                val b = getBinding<PromotionRvItemCustomerBinding>()
                val item = getModel<RecordSearchItem>()
                b.tvCustomName.text = item.content()
            }
        }
    }

    private fun loadData() {
        when (mode) {
            1 -> vm.loadCustomers(recordSearchItem)
            2 -> vm.loadDrugs(recordSearchItem)
            else -> vm.loadProjects(recordSearchItem)
        }
    }

    companion object {

        fun show(context: Context, mode: Int, block: (RecordSearchItem) -> Unit) {
            val search = PopRecordSearch(context)
            // Mode and callback are set before show so onCreate reads them when building titles
            // and loading.
            search.mode = mode
            search.onItemClick = block
            XPopupBuilder(context)
                .maxHeight(Dp.screenWidth() / 3 * 2)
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
