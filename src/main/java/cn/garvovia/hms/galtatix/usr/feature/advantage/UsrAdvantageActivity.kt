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
import com.blankj.utilcode.util.k0_2
import dimen.Dp
import navigation.RouteJumper
import app.shape.ShapeFactory
import state.releasePlaceHolder
import state.resetPageState
import style.parseColorString
import style.setGradientBackground
import toast.ToastUtil
import ui.setGoneIf
import ui.setSingleClickWithTag
import ui.setVisibleIf

/**
 * @description 个人特长页面
 */
class UsrAdvantageActivity : CommonActivity<UsrActivityMyAdvantageBinding>() {

    /**
     * The observer is attached when viewModel is first accessed, which happens in onResume, so
     * results are only handled from that point on.
     */
    private val viewModel by viewModelLazy(AdvantageVm::class.java) {
        infoLiveData.observeResult(this@UsrAdvantageActivity) {
            doOnSuccess {
                resetPageState()
                renderAdvantage(it)
            }
            doOnError {
                ToastUtil.show(it.message)
            }
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?, intent: Bundle?) {
        titleBar.setCenterText("个人特长")
        titleBar.replaceCenterWithText { finish() }

        // Rounded white backgrounds for the three tag containers, set once here and not on each
        // refresh.
        ShapeFactory
            .builderFor(binding.usrFlAdvantageWork)
            .cornerRadius(Dp.toPx(4))
            .solidColor(Color.WHITE)
            .build()
        ShapeFactory
            .builderFor(binding.usrFlAdvantageDrug)
            .cornerRadius(Dp.toPx(4))
            .solidColor(Color.WHITE)
            .build()
        ShapeFactory
            .builderFor(binding.usrFlAdvantageCustomer)
            .cornerRadius(Dp.toPx(4))
            .solidColor(Color.WHITE)
            .build()

        binding.usrTvAdvantage2edit.setGradientBackground()
        binding.usrTvAdvantage2edit.setSingleClickWithTag {
            RouteJumper.start(this, UsrEditAdvantageActivity::class.java)
        }

    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?, intent: Bundle?) {
        releasePlaceHolder()
    }

    /**
     * Reloads on every resume so edits made in UsrEditAdvantageActivity show up when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    private fun renderAdvantage(data:AdvantageInfo) {
        // Clear all three containers first because onResume refreshes on every return, and each
        // success re-adds the tags; without this the lists would grow with duplicates.
        binding.usrFlAdvantageWork.removeAllViews()
        binding.usrFlAdvantageDrug.removeAllViews()
        binding.usrFlAdvantageCustomer.removeAllViews()

        // A section's title and its container hide together when its list is empty; the shared
        // empty view shows only when data.isAllEmpty() is true.
        binding.usrFlAdvantageWork.setGoneIf { data.nature_of_work.isEmpty() }
        binding.usrTvAdvantageWork.setGoneIf { data.nature_of_work.isEmpty() }
        binding.usrFlAdvantageDrug.setGoneIf { data.drug.isEmpty() }
        binding.usrTvAdvantageDrug.setGoneIf { data.drug.isEmpty() }
        binding.usrFlAdvantageCustomer.setGoneIf { data.customer.isEmpty() }
        binding.usrTvAdvantageCustomer.setGoneIf { data.customer.isEmpty() }

        binding.usrIlEmpty.root.setVisibleIf { data.isAllEmpty() }

        data.nature_of_work.forEach {
            k0_2.F(it)
            createTagView().apply {
                text = it.specialty_value
                binding.usrFlAdvantageWork.addView(this)
            }
        }

        data.drug.forEach {
            createTagView().apply {
                // A null specialty_value falls back to the "可编辑其他" label; the work list sets the
                // value as-is.
                text = it.specialty_value?:"可编辑其他"
                binding.usrFlAdvantageDrug.addView(this)
            }
        }

        data.customer.forEach {
            createTagView().apply {
                text = it.specialty_value?:"可编辑其他"
                binding.usrFlAdvantageCustomer.addView(this)
            }
        }
    }

    /**
     * Each tag is at least 72dp wide with centred 14sp grey text on a 4dp rounded, outlined
     * background, and each call builds a fresh view.
     */
    private fun createTagView() = TextView(this).apply {
        minWidth = Dp.toPx(72).toInt()
        gravity = Gravity.CENTER
        setPadding(Dp.toPx(8).toInt(), Dp.toPx(5).toInt(), Dp.toPx(8).toInt(), Dp.toPx(5).toInt())
        setTextColor(parseColorString("#969799"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        background = ShapeFactory.newBuilder()
            .cornerRadius(Dp.toPx(4))
            .strokeWidth(Dp.toPx(0.9), parseColorString("#DCDEE0"))
            .build()
    }
}
