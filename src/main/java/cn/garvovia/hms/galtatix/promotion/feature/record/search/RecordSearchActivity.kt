/*
 * Lets the user edit business-record search conditions and send them back through an event bus. A
 * RecordConditions object arrives in the intent extras, and every selection changes that one
 * object in place. Customer, drug and project are picked through PopRecordSearch modes 1, 2 and 3,
 * while the start and end days come from a date picker that checks their order. The reset button
 * clears the conditions and redraws the labels. The confirm button posts the object on
 * "recordSearchEvent" and closes the screen.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.search

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchCustomerItem
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchDrugInfo
import cn.garvovia.hms.galtatix.api.model.bean.RecordSearchProjectItem
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityRecordSearchBinding
import cn.welvebex.hms.common.activity.CommonActivity
import app.ui.setSingleClickWithTag as clickSingleV2
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import app.display.dp
import app.picker.withPicker as picker
import route.navigateToMain
import app.shape.ShapeFactory
import style.parseColorString
import style.setGradientBackground
import toast.ToastUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(path = "/promotionGroup/BusinessRecordSearchActivity")
class RecordSearchActivity : CommonActivity<PromotionActivityRecordSearchBinding>() {

    private val searchVm by lazy { ViewModelProvider(this@RecordSearchActivity)[SearchVm::class.java] }
    /**
     * Read lazily from the "recordSearchKey" extra. If the extra is missing, this is null, so
     * every `?.` write does nothing, the labels stay blank and confirm posts null.
     */
    private val conditions by lazy {
        intent.extras?.getParcelable<RecordConditions>("recordSearchKey")
    }

    /**
     * Day precision is used both to format picked dates and to parse stored day text back, so
     * every date comparison works on whole days.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        bindData()
    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        handleView()
        handleClicks()
    }

    /**
     * Copies the current conditions into the labels. It also runs after a reset so the cleared
     * values show.
     */
    private fun bindData() {
        binding.let {
            it.tvCustomer.text = conditions?.customer?.content()
            it.tvDrug.text = conditions?.drug?.name()
            it.tvXiangmu.text = conditions?.projectItem?.content()
            it.tvStartDay.text = conditions?.startDay
            it.tvEndDay.text = conditions?.endDay
        }
    }

    private fun selectCustomer() {
        // Mode 1 hands back an untyped item that is cast here. A different type from the popup
        // would throw at the cast.
        PopRecordSearch.show(this, 1) {
            it as RecordSearchCustomerItem
            conditions?.customer = it
            binding.tvCustomer.text = it.content()
        }
    }

    private fun selectDrug() {
        PopRecordSearch.show(this, 2) {
            it as RecordSearchDrugInfo
            // The condition keeps the nested drug_info, while the label shows the whole item's
            // content.
            conditions?.drug = it.drug_info
            binding.tvDrug.text = it.content()
        }
    }

    private fun selectXm() {
        PopRecordSearch.show(this, 3) {
            it as RecordSearchProjectItem
            conditions?.projectItem = it
            binding.tvXiangmu.text = it.content()
        }
    }

    // White rounded background shared by the condition rows
    private fun createItemBackground(): GradientDrawable = ShapeFactory.newBuilder()
        .cornerRadius(8.dp)
        .solidColor(Color.WHITE)
        .build()

    private fun handleView() {
        binding.let {
            // Each row calls the factory again, so no two views share one drawable.
            it.ctlCustomer.background = createItemBackground()
            it.ctlDrug.background = createItemBackground()
            it.ctlDay.background = createItemBackground()
            it.ctlXiangmu.background = createItemBackground()
            it.tvBack.background = ShapeFactory.newBuilder()
                .cornerRadius(25.dp)
                .strokeWidth(1.dp, this.parseColorString("#FFDCDEE0"))
                .solidColor(Color.WHITE)
                .build()

            it.tvConfirm.setGradientBackground()
        }
    }

    private fun handleClicks() {
        binding.let { vb ->
            vb.ctlCustomer.clickSingleV2 {
                selectCustomer()
            }
            vb.ctlDrug.clickSingleV2 {
                selectDrug()
            }
            vb.ctlXiangmu.clickSingleV2 {
                selectXm()
            }
            vb.tvStartDay.clickSingleV2 {
                pickDate {
                    val time = dateFormat.format(it)
                    // Copying the lazy value into a local makes the null check and the reads that
                    // follow refer to the same object.
                    val ec = conditions
                    if (ec != null) {
                        // An empty end day means no upper bound yet. Both sides are parsed back
                        // from day-precision text, so a same-day pick compares equal and passes.
                        if (ec.endDay.isNotEmpty() && dateFormat.parse(ec.endDay).time < dateFormat.parse(time).time) {
                            // The toast says the start day cannot be later than the end day. The
                            // condition and the label are then left unchanged.
                            ToastUtil.show("开始时间不能晚于结束时间")
                            return@pickDate
                        }
                    }
                    vb.tvStartDay.text = time
                    conditions?.startDay = time
                }
            }
            vb.tvEndDay.clickSingleV2 {
                pickDate {
                    val time = dateFormat.format(it)
                    val ec = conditions
                    if (ec != null) {
                        // The parsed start day, which is midnight, is compared with the raw picked
                        // Date. A pick on the same day as the start can't be earlier, so it
                        // passes, and one a day before the start is rejected.
                        if (ec.startDay.isNotEmpty() && dateFormat.parse(ec.startDay).time > it.time) {
                            ToastUtil.show("结束时间不能早于开始时间")
                            return@pickDate
                        }
                    }

                    vb.tvEndDay.text = time
                    // The label and the condition are updated together, so what is shown always
                    // matches what confirm posts.
                    conditions?.endDay = time
                }
            }
            vb.tvBack.clickSingleV2 {
                // reset works on the shared object, and bindData then pushes the cleared values
                // back to the labels.
                conditions?.reset()
                bindData()
            }
            vb.tvConfirm.clickSingleV2 {
                // The same object that was changed in place is posted, or null if no extra
                // arrived, and the screen then finishes.
                LiveEventBus.get<RecordConditions?>("recordSearchEvent").post(conditions)
                finish()
            }
        }
    }

    /**
     * Wraps the picker so both day fields share one dialog setup and pass only the chosen Date
     * back to their callers.
     */
    private fun pickDate(resultListener: ((Date) -> Unit)) {
        picker {
            showDataPicker(
                this@RecordSearchActivity,
                "选择日期",
                false
            ) {
                resultListener.invoke(it)
            }
        }
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.setCenterText {
            text = "查询业务记录"
        }
        // Back only closes this screen. The close icon on the right goes to the main screen
        // instead.
        titleBar.replaceLeftWithBackIcon {
            finish()
        }
        titleBar.replaceRightWithCloseIcon {
            navigateToMain()
        }
    }
}
