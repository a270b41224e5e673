/*
 * Lets the user build a visit-record search filter and hands it back to the calling screen. A
 * VisitSearchConditions object arrives under the "condition" key and is held in one mutable field.
 * Every popup, picker and text edit writes into that field, then bindConditions redraws the labels
 * from it. Reset swaps in a fresh object. Confirm returns the current one under the same key with
 * RESULT_OK and finishes, so a caller can pass the result back in next time.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.picker.withPicker as picker
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityVisitSearchBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.VisitSearchConditions
import cn.welvebex.hms.common.activity.CommonActivity
import app.display.dpToPx
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import route.navigateTo
import app.shape.ShapeFactory
import style.parseColorString
import style.setGradientBackground

class VisitSearchActivity : CommonActivity<PromotionActivityVisitSearchBinding>() {

    /**
     * This is the single source of truth for the form. Views are only refreshed from it by
     * bindConditions and never read back, except the remark, which the text watcher copies in.
     */
    private var conditions: VisitSearchConditions = VisitSearchConditions()

    /**
     * Lazy, so the formatter is built on the first pick. The pattern zero-pads the month and day
     * to two digits each.
     */
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }
    /**
     * Uses the 24-hour clock, so a pick at 9:05:07 PM is stored as "21:05:07".
     */
    private val timeFormat: SimpleDateFormat by lazy { SimpleDateFormat("HH:mm:ss", Locale.CHINA) }

    /**
     * Any empty string field shows placeholder text instead of its value. When the remark is
     * empty, this only sets a hint and leaves existing text alone, which is why reset clears the
     * edit text itself. The setText call also fires the watcher, which writes the same remark
     * back.
     */
    private fun bindConditions() {
        binding.customerText.text = conditions.branchName.ifEmpty { "选择查询客户" }
        binding.addressText.text = conditions.address.ifEmpty { "选择拜访地址" }
        binding.startDayText.text = conditions.startDay.ifEmpty { "请选择" }
        binding.endDayText.text = conditions.endDay.ifEmpty { "请选择" }
        binding.startTimeText.text = conditions.startTimes.ifEmpty { "请选择" }
        binding.endTimeText.text = conditions.endTimes.ifEmpty { "请选择" }
        if (conditions.remark.isEmpty()) {
            binding.inputEditText.hint = "按备注查询"
        } else {
            binding.inputEditText.setText(conditions.remark)
        }
    }

    private fun createRoundBackground(): GradientDrawable {
        return ShapeFactory.newBuilder()
            .cornerRadius(dpToPx(8))
            .solidColor(Color.WHITE)
            .build()
    }

    /**
     * Wraps the picker so callers receive only the chosen Date. Formatting into conditions happens
     * in the click handlers.
     */
    private fun showDatePicker(callback: (Date) -> Unit) {
        picker {
            showDataPicker(this@VisitSearchActivity, "选择日期") {
                callback(it)
            }
        }
    }

    /**
     * Calls the picker's showDatePicker with a time title. The handlers keep only the clock part
     * of the result through timeFormat.
     */
    private fun showTimePicker(callback: (Date) -> Unit) {
        picker {
            showDatePicker(this@VisitSearchActivity, "选择时间") {
                callback(it)
            }
        }
    }

    override fun initView(saveInstanceState: Bundle?, args: Bundle?) {
        // Missing args or a missing "condition" extra fall back to an empty filter, so every field
        // starts on its placeholder.
        conditions = args?.getParcelable("condition") ?: VisitSearchConditions()
        bindConditions()
    }

    override fun initIntentData(saveInstanceState: Bundle?, args: Bundle?) {
        binding.customerLayout.background = createRoundBackground()
        binding.addressLayout.background = createRoundBackground()
        binding.dayLayout.background = createRoundBackground()
        binding.timesLayout.background = createRoundBackground()
        binding.remarkLayout.background = createRoundBackground()
        binding.backText.background = ShapeFactory.newBuilder()
            .cornerRadius(dpToPx(25))
            .strokeWidth(dpToPx(1), parseColorString("#FFDCDEE0"))
            .build()
        binding.confirmText.setGradientBackground()

        // The popup selection stores both the id and the name. Only the name is displayed, and the
        // id travels with the confirmed result.
        binding.customerLayout.setSingleClickWithTag(block = {
            PopVisitCustomer.show(this) {
                conditions.branchId = it.id
                conditions.branchName = it.branch_name
                bindConditions()
            }
        })
        binding.addressLayout.setSingleClickWithTag(block = {
            PopVisitAddress.show(this) {
                conditions.address = it.address
                bindConditions()
            }
        })
        // Start and end days are chosen independently, and nothing here checks their order.
        binding.startDayText.setSingleClickWithTag(block = {
            showDatePicker {
                conditions.startDay = dateFormat.format(it) ?: ""
                bindConditions()
            }
        })
        binding.endDayText.setSingleClickWithTag(block = {
            showDatePicker {
                conditions.endDay = dateFormat.format(it) ?: ""
                bindConditions()
            }
        })
        binding.startTimeText.setSingleClickWithTag(block = {
            showTimePicker {
                conditions.startTimes = timeFormat.format(it) ?: ""
                bindConditions()
            }
        })
        binding.endTimeText.setSingleClickWithTag(block = {
            showTimePicker {
                conditions.endTimes = timeFormat.format(it) ?: ""
                bindConditions()
            }
        })
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Copies every edit, including an empty string, so the remark always matches the box.
            override fun afterTextChanged(s: Editable?) {
                conditions.remark = s.toString()
            }
        })
        // Reset all search conditions
        binding.backText.setSingleClickWithTag(block = {
            conditions = VisitSearchConditions()
            binding.inputEditText.setText("")
            bindConditions()
        })
        // Return the chosen conditions to the caller
        binding.confirmText.setSingleClickWithTag(block = {
            setResult(Activity.RESULT_OK,
                Intent().putExtra("condition", conditions)
            )
            finish()
        })
    }

    override fun isTitleBarEnabled(): Boolean = true

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        // The left icon closes without setting a result. The right icon navigates to the main
        // screen route instead.
        titleBar.setLeftIcon(listener = { finish() })
        titleBar.setCenterText("查询拜访记录")
        titleBar.setRightIcon(R.drawable.common_ic_black_close,
            listener = { navigateTo("/mainGroup/MainActivity") })
    }
}
