/*
 * Shows option, time and area pickers by building pickerview dialogs with custom layouts and
 * handing each choice to the caller's callback. Option and time pickers wire their title, cancel
 * and submit views through bindToolbar. Each build stores the new picker in a weak reference
 * field, and the button handlers read that field only when clicked. Within one instance, the
 * buttons act on the latest picker of each kind. Address pickers skip these builders and pass the
 * top activity to AreaUtils.
 */
package app.picker

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.garvovia.hms.galtatix.api.model.info.LocalAddressInfo
import cn.garvovia.hms.galtatix.common.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import app.area.AreaUtils
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class PickUtils : PickerApi {

    override fun showOptionsPicker(
        context: Context,
        title: String,
        options1List: List<String>,
        options2List: List<List<String>>,
        options3List: List<List<List<String>>>,
        block: (Int, Int, Int) -> Unit
    ) {
        // The builder's listener ignores the clicked view and forwards the three selected indices
        // unchanged; picking the second, first and third entries calls block(1, 0, 2).
        val OptionsPicker = OptionsPickerBuilder(context) { options1, options2, options3, v ->
            block(options1, options2, options3)
        }.setLayoutRes(R.layout.common_container_pickerview) {
            // Runs while the layout is inflated, before also stores the picker, which works
            // because the buttons read weakAreaOption only at click time.
            it.bindToolbar(title, true)
        }.build<Any>().also {
            it.setPicker(options1List, options2List, options3List)
            it.titleText = title
            weakAreaOption = WeakReference(it)
        }
        OptionsPicker.show()
    }


    override fun showDataPicker(
        context: Context,
        title: String,
        ignoreYear: Boolean,
        isDialog: Boolean,
        block: (Date) -> Unit
    ) {
        // The flags follow the builder's year, month, day, hour, minute, second order, so this
        // picker shows only year, month and day.
        val typeArray: BooleanArray = booleanArrayOf(true, true, true, false, false, false)
        showPicker(context, title, ignoreYear, isDialog, block, typeArray)
    }

    override fun showDatePicker(context: Context, title: String, block: (Date) -> Unit) {
        // Passes ignoreYear as true, so no date range is set, and its flags show only hour, minute
        // and second.
        showPicker(
            context,
            title,
            true,
            false,
            block,
            booleanArrayOf(false, false, false, true, true, true)
        )
    }

    private fun showPicker(
        context: Context,
        title: String,
        ignoreYear: Boolean,
        isDialog: Boolean,
        block: (Date) -> Unit,
        typeArray: BooleanArray
    ) {
        val currentDate = Calendar.getInstance()

        val optionsPicker = TimePickerBuilder(context) { date, v ->
            block(date)
        }.setType(typeArray)
            .apply {
                // When the year is shown, the range runs from the current month, day and time in
                // 1949 up to now, and setDate below starts the wheels at now.
                if (ignoreYear.not()) {
                    val startDate = Calendar.getInstance();
                    startDate.set(Calendar.YEAR, 1949);
                    setRangeDate(startDate, currentDate);
                }
            }
            .setLayoutRes(R.layout.common_container_pickertime) {
                it.bindToolbar(title, false)
            }
            .setDate(currentDate)
            .build(isDialog)

        // Stored before show so the toolbar buttons bound above can reach this picker through
        // weakTimeOption.
        optionsPicker.titleText = title
        weakTimeOption = WeakReference(optionsPicker)
        optionsPicker.show()

    }


    override fun showAddressPicker(block: (LocalAddressInfo?, LocalAddressInfo?, LocalAddressInfo?) -> Unit) {
        // Needs an AppCompatActivity on top; otherwise it returns without showing anything and
        // block is never called.
        val activity = ActivityUtils.getTopActivity() as? AppCompatActivity ?: return
        AreaUtils.showAreaPop(activity, block)
    }


    override fun showCascadeAddressPicker(block: (LocalAddressInfo?, LocalAddressInfo?, LocalAddressInfo?) -> Unit) {
        val activity = ActivityUtils.getTopActivity() as? AppCompatActivity ?: return
        AreaUtils.showAreaPopAllowEmptyCity(activity, block)
    }


    private lateinit var weakAreaOption: WeakReference<OptionsPickerView<Any>>
    private lateinit var weakTimeOption: WeakReference<TimePickerView>

    companion object {
        private const val TAG = "PickUtils"
    }

    /**
     * isAddress selects which stored picker the buttons act on: true for the options picker, false
     * for the time picker.
     */
    private fun View.bindToolbar(title: String, isAddress: Boolean) {
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { cancelClick(isAddress) }
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener { submitClick(isAddress) }
    }

    private fun cancelClick(isAddress: Boolean) {
        if (isAddress) {
            weakAreaOption.get()?.dismiss()
        } else {
            weakTimeOption.get()?.dismiss()
        }
    }

    private fun submitClick(isAddress: Boolean) {
        if (isAddress) {
            // returnData passes the current selection to the builder's listener, so block runs
            // before the picker is dismissed; if the picker has been collected, get() returns null
            // and both calls do nothing.
            weakAreaOption.get()?.returnData()
            weakAreaOption.get()?.dismiss()
        } else {
            weakTimeOption.get()?.returnData()
            weakTimeOption.get()?.dismiss()
        }
    }

}
