/*
 * Lets the user pick personal specialties in three groups (work nature, drug and customer), shown
 * as tappable tags. The view model is created lazily; on a successful load of allAdvantageData,
 * bindInfo fills one FlexboxLayout per group with one tag per item, and load errors are shown as a
 * toast. Tapping a tag maps its child index back to the item at the same position in the currently
 * loaded data, so tag order must match list order. Confirm reads that same loaded data, keeps the
 * selected items, sends them through editAdvantage and closes the screen when the call reports
 * success.
 */
package cn.garvovia.hms.galtatix.usr.feature.advantage

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.garvovia.hms.galtatix.api.model.bean.AdvantageInfo
import cn.garvovia.hms.galtatix.api.model.bean.AdvantageItem
import cn.garvovia.hms.galtatix.api.model.bean.AdvantageReqEntity
import cn.garvovia.hms.galtatix.api.model.bean.AdvantageReqItem
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.UsrActivityEditAdvantageBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.viewModelLazy
import cn.welvebex.hms.network.ext.getSuccessData as currentValue
import cn.welvebex.hms.network.ext.observeResult as vmObserver

import com.google.android.flexbox.FlexboxLayout

import app.ui.setSingleClickTyped
import app.ui.setViewClickAction
import app.display.dp
import app.shape.ShapeFactory

import style.parseColorString
import style.setGradientBackground

import toast.ToastUtil

class UsrEditAdvantageActivity : CommonActivity<UsrActivityEditAdvantageBinding>() {

    /**
     * The observer is registered inside the lazy initializer, so it is attached on the first
     * access to viewModel. Outside click handlers, that first access in this class is the load
     * call in initView.
     */
    private val viewModel by viewModelLazy(AdvantageVm::class.java) {
        allAdvantageData.vmObserver(this@UsrEditAdvantageActivity) {
            onSuccess { info ->
                bindInfo(info)
            }
            onError { err -> ToastUtil.show(err.errorMessage) }
        }
    }

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        viewModel.getAllAdvantage()
    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        titleBar.setCenterText("个人特长")
        titleBar.replaceLeftWithBackIcon { finish() }

        // Each of the three tag containers gets a white rounded background; bindInfo later adds
        // the tags into these same containers.
        ShapeFactory.builderFor(binding.flAdvantageWork)
            .cornerRadius(4.dp)
            .solidColor(Color.WHITE)
            .build()

        ShapeFactory.builderFor(binding.flAdvantageDrug)
            .cornerRadius(4.dp)
            .solidColor(Color.WHITE)
            .build()

        ShapeFactory.builderFor(binding.flAdvantageCustomer)
            .cornerRadius(4.dp)
            .solidColor(Color.WHITE)
            .build()

        binding.tvAdvantageConfirm.setGradientBackground()
        binding.tvAdvantageConfirm.setSingleClickTyped {
            // Nothing is sent until data has loaded. The tag handlers change items in place, so
            // the loaded data already holds the user's current choices.
            val info = viewModel.allAdvantageData.currentValue() ?: return@setSingleClickTyped
            val items = mutableListOf<AdvantageReqItem>()
            // Only selected items go into the request, and the text value is copied only for
            // user-written items (is_user_write == 1).
            info.nature_of_work.forEach {
                if (it.isSelect) {
                    items.add(AdvantageReqItem(it.id, it.is_user_write).apply {
                        if (is_user_write == 1) {
                            specialty_value = it.specialty_value
                        }
                    })
                }
            }

            // Example for this group: drug items [A selected, B unselected, C user-written and
            // selected with text X] give the request list [A, C carrying X].
            val drugs = mutableListOf<AdvantageReqItem>()
            info.drug.forEach {
                if (it.isSelect) {
                    drugs.add(AdvantageReqItem(it.id, it.is_user_write).apply {
                        if (is_user_write == 1) {
                            specialty_value = it.specialty_value
                        }
                    })
                }
            }

            val customer = mutableListOf<AdvantageReqItem>()
            info.customer.forEach {
                if (it.isSelect) {
                    customer.add(AdvantageReqItem(it.id, it.is_user_write).apply {
                        if (is_user_write == 1) {
                            specialty_value = it.specialty_value
                        }
                    })
                }
            }

            // The callback's boolean decides whether to close. On false the screen stays open with
            // the selections intact.
            viewModel.editAdvantage(AdvantageReqEntity(items, drugs, customer)) {
                if (it) finish()
            }
        }
    }

    override fun isTitleBarEnabled(): Boolean = true

    /**
     * Runs on each successful load. For every item, initSelected is called before its isSelect is
     * read to choose the tag's initial background.
     */
    private fun bindInfo(info: AdvantageInfo) {
        // Work tags show only the item's text, with no edit icon and no placeholder fallback.
        info.nature_of_work.forEach {
            it.initSelected()
            createTagView(it.isSelect).apply {
                text = it.specialty_value
            }.also {
                binding.flAdvantageWork.addView(it)
            }
        }

        info.drug.forEach {
            it.initSelected()
            createTagView(it.isSelect).apply {
                // Drug and customer tags fall back to the placeholder text when the value is null.
                // User-written ones also get a leading edit icon whose variant follows the
                // selection state.
                text = it.specialty_value ?: "可编辑其他"
                if (it.is_user_write == 1) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (it.isSelect) ContextCompat.getDrawable(this@UsrEditAdvantageActivity, R.drawable.usr_ic_bj_select) else ContextCompat.getDrawable(this@UsrEditAdvantageActivity, R.drawable.usr_ic_bj),
                        null,
                        null,
                        null
                    )
                    // The dp value is converted to an Int because the padding property takes whole
                    // pixels.
                    compoundDrawablePadding = 4.dp.toInt()
                }
            }.also { binding.flAdvantageDrug.addView(it) }
        }

        info.customer.forEach {
            it.initSelected()
            createTagView(it.isSelect).apply {
                text = it.specialty_value ?: "可编辑其他"
                if (it.is_user_write == 1) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (it.isSelect) ContextCompat.getDrawable(this@UsrEditAdvantageActivity, R.drawable.usr_ic_bj_select) else ContextCompat.getDrawable(this@UsrEditAdvantageActivity, R.drawable.usr_ic_bj),
                        null,
                        null,
                        null
                    )
                    compoundDrawablePadding = 4.dp.toInt()
                }
            }.also { binding.flAdvantageCustomer.addView(it) }
        }
    }

    /**
     * Unselected tags get a thin gray rounded outline. This is called once per tag rather than
     * storing one background and sharing it.
     */
    private fun unselectedDrawable(): Drawable = ShapeFactory.newBuilder()
        .cornerRadius(4.dp)
        .strokeWidth(0.9.dp, parseColorString("#DCDEE0"))
        .build()

    /**
     * Selected tags get an outline built from two colors instead of the single gray one.
     */
    private fun selectedDrawable(): Drawable = ShapeFactory.newBuilder()
        .stroke(
            0.9.dp,
            4.dp,
            intArrayOf(parseColorString("#5900AC"), parseColorString("#FF0000"))
        )

    /**
     * Builds one tag with the shared look. Its click passes the tag itself to onTagClicked, and
     * the handler uses it to find the matching item.
     */
    private fun createTagView(isSelected: Boolean) = TextView(this).apply {
        minWidth = 72.dp.toInt()
        gravity = Gravity.CENTER
        setPadding(8.dp.toInt(), 5.dp.toInt(), 8.dp.toInt(), 5.dp.toInt())
        setTextColor(parseColorString("#969799"))
        textSize = 14f
        background = if (isSelected) selectedDrawable() else unselectedDrawable()
        setViewClickAction { onTagClicked(it) }
    }

    private fun onTagClicked(view: View) {
        // A view whose parent is not a FlexboxLayout yields 0 here. The item is then found by the
        // tag's position among its siblings, which matches the list index because bindInfo adds
        // exactly one tag per item, in list order.
        val pid = (view.parent as? FlexboxLayout)?.id ?: 0
        if (pid == binding.flAdvantageWork.id) {
            val index = binding.flAdvantageWork.indexOfChild(view)
            if (index != -1) {
                toggleItem(view, viewModel.allAdvantageData.currentValue()!!.nature_of_work[index])
            }
        }

        if (pid == binding.flAdvantageDrug.id) {
            val index = binding.flAdvantageDrug.indexOfChild(view)
            if (index != -1) {
                toggleItem(view, viewModel.allAdvantageData.currentValue()!!.drug[index])
            }
        }

        if (pid == binding.flAdvantageCustomer.id) {
            val index = binding.flAdvantageCustomer.indexOfChild(view)
            if (index != -1) {
                toggleItem(view, viewModel.allAdvantageData.currentValue()!!.customer[index])
            }
        }
    }

    // User-written items are edited through a popup; the others just toggle their selection
    private fun toggleItem(view: View, item: AdvantageItem) {
        // Selection for user-written items follows the entered text. Non-empty text selects the
        // item and stores the text; empty text deselects it and clears the value. The icon,
        // background and label are then refreshed from the new state.
        if (item.is_user_write == 1) {
            InputEditPop.show(this@UsrEditAdvantageActivity, item.specialty_value) { value ->
                if (value.isNotEmpty()) {
                    item.isSelected = 1
                    item.specialty_value = value
                } else {
                    item.isSelected = 0
                    item.specialty_value = null
                }
                (view as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.isSelect) ContextCompat.getDrawable(this@UsrEditAdvantageActivity, R.drawable.usr_ic_bj_select) else ContextCompat.getDrawable(this@UsrEditAdvantageActivity, R.drawable.usr_ic_bj),
                    null,
                    null,
                    null
                )
                view.background = if (item.isSelect) selectedDrawable() else unselectedDrawable()
                view.text = item.specialty_value ?: "可编辑其他"
            }
        } else {
            // Plain items flip between 0 and 1, and the background is redrawn from the resulting
            // state.
            item.isSelected = if (item.isSelect) 0 else 1
            view.background = if (item.isSelect) selectedDrawable() else unselectedDrawable()
            (view as TextView).text = item.specialty_value ?: "可编辑其他"
        }
    }
}
