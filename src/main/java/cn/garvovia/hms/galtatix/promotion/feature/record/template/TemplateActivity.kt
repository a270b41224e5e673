/*
 * Shows a searchable, paged list of business templates. When one is tapped, it asks the view model
 * to create a record from it and opens that record's detail screen. The refresh layout drives
 * loading: its refresh and load-more callbacks call the view model's refresh and nextPage, and the
 * search bar stores a keyword through search before starting a refresh. Results come back through
 * templateListLiveData, observed in initView, and showTemplates replaces or appends rows depending
 * on the view model's page. The first load is a delayed autoRefresh, started once the search bar
 * and list are wired.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.template

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.garvovia.hms.galtatix.api.model.bean.BusinessTemplateItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityBusinessTemplateBinding
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionRvItemBusinessTemplateBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.postDelayedOnRoot
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import app.ui.setSingleClickWithTag as clickSingleV2
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.brv.utils.addModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.util.isTrue
import app.display.DisplayUtils
import app.display.dp
import eventbus.postInt as postEvent
import app.extension.showPlaceHolder
import app.extension.resetPageState
import navigation.RouteJumper
import app.ui.refresh.finish as finishRefreshOrLoad
import app.ui.refresh.loadMoreV2 as loadMoreWithFooter
import app.ui.refresh.refreshV2 as refreshWithHeader
import route.navigateToMain
import app.shape.ShapeFactory
import style.parseColorString
import app.ui.setGoneIf

@Route(path = "/promotionGroup/BusinessTemplateActivity")
class TemplateActivity :
    CommonActivity<PromotionActivityBusinessTemplateBinding>() {

    /**
     * Built on first access, so every callback below shares one TemplateVm instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(TemplateVm::class.java)
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.apply {
            setCenterText { text = "选择模板" }
            // Back only closes this screen, while the close icon goes to the main screen instead.
            replaceLeftWithBackIcon { finish() }
            replaceRightWithCloseIcon {
                navigateToMain()
            }
        }
    }


    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {

        initSearchBar()
        initRecyclerView()

        // Loading starts only after initSearchBar has registered the refresh callback, because
        // autoRefresh works by running that callback.
        postDelayedOnRoot({
            binding.refreshLayout.autoRefresh()
        }, 100)
    }

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        viewModel.templateListLiveData.observe(this) {
            showTemplates(it)
        }
    }

    private fun initSearchBar() {
        binding.searchView.apply {
            applyStyle()
            setSearchHint("请输入模板信息进行搜索")
            // The keyword is stored first, so the refresh that autoRefresh triggers loads with it.
            setSearchClickListener {
                viewModel.search(it.toString())
                binding.refreshLayout.autoRefresh()
            }
            // Clearing reloads with an empty keyword and also hides the keyboard.
            setOnClearListener {
                hideKeyboard()
                viewModel.search("")
                binding.refreshLayout.autoRefresh()
            }
        }

        binding.refreshLayout.apply {
            refreshWithHeader {
                viewModel.refresh()
            }
            loadMoreWithFooter {
                viewModel.nextPage()
            }
        }

    }


    private fun initRecyclerView() {
        binding.recyclerView.linear().setup { rv ->
            rv.applySpacing(0, 8, 8, 8)
            addType<BusinessTemplateItem>(R.layout.promotion_rv_item_business_template)
            // onCreate runs once per view holder, so the three labels get their fixed grey rounded
            // backgrounds here rather than on every bind.
            onCreate {

                findView<TextView>(R.id.promotion_tv_no_use1).background =
                    ShapeFactory.newBuilder()
                        .solidColor(this@TemplateActivity.parseColorString("#f6f6f6"))
                        .cornerRadius(4.dp).build()

                findView<TextView>(R.id.promotion_tv_no_use2).background =
                    ShapeFactory.newBuilder()
                        .solidColor(this@TemplateActivity.parseColorString("#f6f6f6"))
                        .cornerRadius(4.dp).build()

                findView<TextView>(R.id.promotion_tv_no_use3).background =
                    ShapeFactory.newBuilder()
                        .solidColor(this@TemplateActivity.parseColorString("#f6f6f6"))
                        .cornerRadius(4.dp).build()


                itemView.clickSingleV2 {

                    val model = getModel<BusinessTemplateItem>()

                    // The placeholder stays until the createTemplate callback calls
                    // resetPageState.
                    showPlaceHolder()

                    viewModel.createTemplate(model.id) {
                        resetPageState()
                        // A null result opens nothing; the page state has already been reset on
                        // the line above.
                        it ?: return@createTemplate
                        val bundle = Bundle()
                        // The returned object is marked with isCreate = 1 and then parcelled under
                        // recordThumb for the detail screen.
                        it.isCreate = 1
                        bundle.putParcelable("recordThumb", it)
                        RouteJumper.navigate(this@TemplateActivity, "/promotionGroup/BusinessRecordDetailActivity", bundle)
                        // 发送新建记录事件
                        itemView.postEvent("newRecord")
                        resetPageState()
                        // This screen finishes after navigating, so going back from the detail
                        // screen skips the template list.
                        finish()
                    }
                }
            }

            onBind {

                val item = getModel<BusinessTemplateItem>()
                val binding = getBinding<PromotionRvItemBusinessTemplateBinding>()

                binding.root.background = ShapeFactory.newBuilder()
                    .solidColor(Color.WHITE).cornerRadius(8.dp).build()

                binding.tvTitle.setText(item.name)
                binding.tvSn.setText(item.template_sn)
                binding.tvService.setText(item.service_project_name)
                binding.tvOrg.setText(item.org_name)

            }
        }

    }

    private fun showTemplates(templates: List<BusinessTemplateItem>) {
        // The flag is true only for a batch of exactly 20, so 20 items gives true and 7 gives
        // false.
        binding.refreshLayout.finishRefreshOrLoad(templates.size == 20)

        // The empty view shows only when page 1 came back empty; an empty later page leaves
        // existing rows visible.
        binding.emptyView.setGoneIf {
            viewModel.page != 1 || templates.isNotEmpty()
        }

        // Page 1 replaces all rows and later pages append, so viewModel.page must match the page
        // of the list that was just delivered.
        if (viewModel.page == 1) {
            binding.recyclerView.models = templates
        } else {
            binding.recyclerView.addModels(templates)
        }

    }


}
