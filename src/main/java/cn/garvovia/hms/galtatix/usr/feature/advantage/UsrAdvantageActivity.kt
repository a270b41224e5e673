/*
 * Shows a user's specialty tags in three groups (work nature, drug, customer) and links to a
 * screen for editing them. Each onResume asks the view model for data. A success result goes to
 * renderAdvantage, which rebuilds all three tag containers, and an error shows a toast. Groups
 * with no entries are hidden along with their headings, and an empty view is shown when isAllEmpty
 * returns true.
 */
package cn.garvovia.hms.galtatix.usr.feature.advantage

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import cn.garvovia.hms.galtatix.api.model.bean.AdvantageInfo
import cn.garvovia.hms.galtatix.user.databinding.UsrActivityMyAdvantageBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.viewModelLazy
import cn.welvebex.hms.network.ext.observeResult
import com.blankj.utilcode.util.LogUtils
import app.display.dp
import navigation.RouteJumper
import app.shape.ShapeFactory
import app.extension.showPlaceHolder
import app.extension.resetPageState
import style.parseColorString
import style.setGradientBackground
import toast.ToastUtil
import app.ui.setGoneIf
import app.ui.setSingleClickWithTag
import app.ui.setVisibleIf
/**
 * @description 个人特长页面
 */
class UsrAdvantageActivity : CommonActivity<UsrActivityMyAdvantageBinding>() {

    /**
     * The block given here registers the result observer on usrAdvantageData. The first access to
     * viewModel happens in onResume.
     */
    private val viewModel by viewModelLazy(AdvantageVm::class.java) {
        usrAdvantageData.observeResult(this@UsrAdvantageActivity) {
            onSuccess {
                resetPageState()
                renderAdvantage(it)
            }
            onError {
                ToastUtil.show(it.errorMessage)
            }
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?, intent: Bundle?) {
        titleBar.setCenterText("个人特长")
        titleBar.replaceLeftWithBackIcon { finish() }

        // Each of the three tag containers gets a white background with 4dp rounded corners.
        ShapeFactory
            .builderFor(binding.flAdvantageWork)
            .cornerRadius(4.dp)
            .solidColor(Color.WHITE)
            .build()
        ShapeFactory
            .builderFor(binding.flAdvantageDrug)
            .cornerRadius(4.dp)
            .solidColor(Color.WHITE)
            .build()
        ShapeFactory
            .builderFor(binding.flAdvantageCustomer)
            .cornerRadius(4.dp)
            .solidColor(Color.WHITE)
            .build()

        binding.tvAdvantage2edit.setGradientBackground()
        // Opens the edit screen. Because onResume reloads the data, edits appear when the user
        // comes back here.
        binding.tvAdvantage2edit.setSingleClickWithTag {
            RouteJumper.start(this, UsrEditAdvantageActivity::class.java)
        }

    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?, intent: Bundle?) {
        showPlaceHolder()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so changes made on the edit screen are
        // fetched again.
        viewModel.getUsrAdvantage()
    }

    private fun renderAdvantage(data:AdvantageInfo) {
        // This method runs after every successful load, so clearing the containers first keeps
        // tags from piling up on repeated loads.
        binding.flAdvantageWork.removeAllViews()
        binding.flAdvantageDrug.removeAllViews()
        binding.flAdvantageCustomer.removeAllViews()

        // Each container and its heading are hidden together when that list is empty.
        binding.flAdvantageWork.setGoneIf { data.nature_of_work.isEmpty() }
        binding.tvAdvantageWork.setGoneIf { data.nature_of_work.isEmpty() }
        binding.flAdvantageDrug.setGoneIf { data.drug.isEmpty() }
        binding.tvAdvantageDrug.setGoneIf { data.drug.isEmpty() }
        binding.flAdvantageCustomer.setGoneIf { data.customer.isEmpty() }
        binding.tvAdvantageCustomer.setGoneIf { data.customer.isEmpty() }

        binding.emptyView.root.setVisibleIf { data.isAllEmpty() }

        data.nature_of_work.forEach {
            LogUtils.d(it)
            createTagView().apply {
                text = it.specialty_value
                binding.flAdvantageWork.addView(this)
            }
        }

        data.drug.forEach {
            createTagView().apply {
                // A null specialty_value falls back to "可编辑其他". The work group above has no such
                // fallback.
                text = it.specialty_value?:"可编辑其他"
                binding.flAdvantageDrug.addView(this)
            }
        }

        data.customer.forEach {
            createTagView().apply {
                text = it.specialty_value?:"可编辑其他"
                binding.flAdvantageCustomer.addView(this)
            }
        }
    }

    /**
     * Builds one new tag view per entry: grey, centered 14sp text at least 72dp wide, with a 0.9dp
     * light-grey outline and 4dp corners.
     */
    private fun createTagView() = TextView(this).apply {
        minWidth = 72.dp.toInt()
        gravity = Gravity.CENTER
        setPadding(8.dp.toInt(), 5.dp.toInt(), 8.dp.toInt(), 5.dp.toInt())
        setTextColor(parseColorString("#969799"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        background = ShapeFactory.newBuilder()
            .cornerRadius(4.dp)
            .strokeWidth(0.9.dp, parseColorString("#DCDEE0"))
            .build()
    }
}
