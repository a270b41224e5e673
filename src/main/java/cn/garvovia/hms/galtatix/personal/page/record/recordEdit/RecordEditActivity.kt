/*
 * Screen for editing one record made of a unit name, start and end dates, a position and a
 * free-text performance field. The model supplies the title and an existing record to prefill the
 * form. Picked dates reach the date LiveData only through validateAndSetDate. The save button
 * checks the fields in turn and passes the texts to the model, whose success signal sets RESULT_OK
 * and closes the screen.
 */
package cn.garvovia.hms.galtatix.personal.page.record.recordEdit

import android.app.Activity
import app.extension.formatOrToday
import app.extension.hideKeyboard
import app.extension.setRequiredLabel
import app.picker.withPicker
import app.ui.setSingleClickWithTag
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.PersonalActivityRecordEditBinding
import toast.ToastUtil
import java.text.SimpleDateFormat
import java.util.Locale

class RecordEditActivity : BaseActivityV1<PersonalActivityRecordEditBinding, RecordEditModel>() {

    companion object {
        /**
         * These limits go to observeTextCount along with the unit and performance fields, which
         * drive their character counters.
         */
        const val UNIT_MAX_LENGTH = 50
        const val POST_MAX_LENGTH =  300
    }

    /**
     * Built on first use from a pattern in the string resources, with Locale.CHINA fixing the
     * locale-dependent parts of the output.
     */
    private val dateFormat by lazy {
        SimpleDateFormat(getString(R.string.personal_record_date), Locale.CHINA)
    }

    override fun onContentReady() {
        titleBinding.titleText.text = viewModel.getTitle(this)
    }

    override fun onEnterBackground() {
        // 设置必填说明
        bodyBinding.tvUnit.setRequiredLabel()
        bodyBinding.tvTime.setRequiredLabel()
        bodyBinding.tvPosition.setRequiredLabel()

        // 监听文本输入数量
        bodyBinding.tvUnitCount.observeTextCount(bodyBinding.etUnit, UNIT_MAX_LENGTH)
        bodyBinding.tvPerformCount.observeTextCount(bodyBinding.etPerform, POST_MAX_LENGTH)

        // 获取到任职经历信息进行展示
        viewModel.recordLiveData.observe(this) { bean ->
            bodyBinding.etUnit.setText(bean.company_name)
            // Prefilled dates are shown as the record's own strings, while later picks replace
            // them with dateFormat output.
            bodyBinding.etStartTime.text = bean.start_date_employment
            bodyBinding.etEndTime.text = bean.stop_date_employment
            bodyBinding.etPosition.setText(bean.position)
            bodyBinding.etPerform.setText(bean.individual_performance)
        }

        // 更新开始时间
        viewModel.startDateLiveData.observe(this) { date ->
            bodyBinding.etStartTime.text = dateFormat.formatOrToday(date)
        }

        // 更新结束时间
        viewModel.endDateLiveData.observe(this) { date ->
            bodyBinding.etEndTime.text = dateFormat.formatOrToday(date)
        }

        // 点击事件
        bindActions()
    }

    fun showTitleBar(): Boolean {
        return true
    }

    private fun bindActions() {
        // 开始时间
        bodyBinding.llStart.setOnClickListener {
            // Any open keyboard is hidden before the picker is shown.
            hideKeyboard()
            showTimePicker(true)
        }
        // 结束时间
        bodyBinding.llEnd.setOnClickListener {
            hideKeyboard()
            showTimePicker(false)
        }
        // 保存
        bodyBinding.tvAdd.setSingleClickWithTag {
            // Checks run in the order unit, dates, position. The first one that fails shows its
            // toast and returns, so save is not reached.
            val unit:String = bodyBinding.etUnit.text.toString()
            if(unit.isEmpty()) {
                ToastUtil.show(getString(R.string.personal_record_edit_unit_hint1))
                return@setSingleClickWithTag
            }
            // 检查时间
            if(viewModel.startDateLiveData.value == null || viewModel.endDateLiveData.value == null) {
                // The check reads the date LiveData values, not the text shown in the date fields.
                ToastUtil.show(getString(R.string.personal_record_edit_time_hint))
                return@setSingleClickWithTag
            }
            // 检查职务
            val post:String = bodyBinding.etPosition.text.toString()
            // Only emptiness is tested, so a position of spaces passes. The performance text is
            // not checked and may be empty.
            if(post.isEmpty()) {
                ToastUtil.show(getString(R.string.personal_record_edit_post_hint))
                return@setSingleClickWithTag
            }
            // 进行保存
            viewModel.save(this, unit, post, bodyBinding.etPerform.text.toString())
        }
        // 保存结果
        viewModel.saveSuccessLiveData.observe(this) {
            // This runs on each emission of saveSuccessLiveData, so the caller receives RESULT_OK
            // before the screen finishes.
            setResult(Activity.RESULT_OK)
            ToastUtil.show(getString(R.string.personal_record_edit_save_success))
            finish()
        }
    }

    private fun showTimePicker(isStartTime: Boolean) {
        // 弹出时间选择器
        withPicker {
            // isStartTime chooses this title and is also passed to validateAndSetDate together
            // with the picked date.
            val pickerTitle:String = if(isStartTime) getString(R.string.personal_record_edit_time_start_) else getString(R.string.personal_record_edit_time_end_)
            // The chosen date goes to validateAndSetDate rather than straight into the LiveData.
            showDataPicker(this@RecordEditActivity, pickerTitle) { date ->
                viewModel.validateAndSetDate(this@RecordEditActivity, isStartTime, date)
            }
        }
    }

}
