/*
 * Lets the user pick departments and sub-departments from a two-level list and submit the choice.
 * The view model loads the tree, and the observer on its live data passes the list to
 * initDepartmentList. That function marks the ids passed in the intent as selected, fills the left
 * list and shows the first department. Picking a left item puts its name in the header view,
 * stores the item in that view's tag and shows its children on the right. Selection lives in each
 * DepartmentInfo's isSelected flag, and submitSelectedDepartments reads those flags back when
 * building the request.
 */
package cn.garvovia.hms.galtatix.usr.feature.department

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garvovia.hms.galtatix.api.model.bean.DepartmentInfo
import cn.garvovia.hms.galtatix.api.model.bean.DepartmentReqEntity
import cn.garvovia.hms.galtatix.api.model.bean.DepartmentReqItem
import cn.garvovia.hms.galtatix.user.databinding.UsrActivityEditPersonalDepartmentBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.viewModelLazy
import cn.welvebex.hms.network.ext.getSuccessData
import cn.welvebex.hms.network.ext.observeResult
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import app.display.dp
import app.json.ParameterizedListType
import app.json.toJsonString
import app.shape.ShapeFactory
import style.parseColorString
import style.setGradientBackground
import toast.ToastUtil
import app.ui.setSingleClickWithTag
import java.util.ArrayList

class PersonalDepartmentEditActivity : CommonActivity<UsrActivityEditPersonalDepartmentBinding>() {

    /**
     * The observer is registered in the view model's lazy initializer, so it starts when viewModel
     * is first touched. That happens in initView, before the load is requested.
     */
    private val viewModel by viewModelLazy(DepartmentVm::class.java) {
        departmentListLiveData.observeResult(this@PersonalDepartmentEditActivity) {
            onSuccess {
                initDepartmentList(it.list)
            }
            onError { error ->
                ToastUtil.show(error.errorMessage)
            }
        }
    }

    private val leftAdapter by lazy { LeftDepartmentAdapter() }
    private val rightAdapter by lazy { RightDepartmentAdapter() }

    override fun initView(savedInstanceState: Bundle?, persistentState: Bundle?) {
        // The result is not returned here. It arrives later through the observer set up in the
        // viewModel initializer.
        viewModel.getAllDepartment()
    }

    override fun initIntentData(savedInstanceState: Bundle?, persistentState: Bundle?) {
        titleBar.replaceLeftWithBackIcon {
            finish()
        }
        titleBar.setCenterText("推广科室")

        binding.tvDepartmentConfirm.setGradientBackground()

        setupAdapterListeners()
        binding.rvDepartmentLeft.adapter = leftAdapter
        binding.rvDepartmentLeft.layoutManager = LinearLayoutManager(this)
        binding.rvDepartmentRight.adapter = rightAdapter
        binding.rvDepartmentRight.layoutManager = LinearLayoutManager(this)
        // The tag holds the department last passed to selectDepartment. Clicking the header flips
        // that top-level department's own flag and redraws the header to match, without touching
        // its children.
        binding.tvDepartmentName.setSingleClickWithTag {
            (it.tag as? DepartmentInfo)?.let { info ->
                info.isSelected = !info.isSelected
                it.background = if (info.isSelected) createSelectedBackground() else createUnselectedBackground()
            }
        }
        binding.tvDepartmentConfirm.setSingleClickWithTag {
            submitSelectedDepartments()
        }
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    /**
     * Left clicks change which department is shown. Right clicks only flip a child's flag, and the
     * adapter redraws that row itself.
     */
    private fun setupAdapterListeners() {
        leftAdapter.setOnItemClickListener { _, _, position ->
            val item = leftAdapter.getItem(position) ?: return@setOnItemClickListener
            selectDepartment(item)
        }
        rightAdapter.setOnItemClickListener { _, _, position ->
            val item = rightAdapter.getItem(position) ?: return@setOnItemClickListener
            rightAdapter.toggleSelection(item)
        }
    }

    private fun createUnselectedBackground(): Drawable {
        return ShapeFactory.newBuilder()
            .cornerRadius(4.dp)
            .strokeWidth(0.9.dp, parseColorString("#969799"))
            .build()
    }

    private fun createSelectedBackground(): Drawable {
        return ShapeFactory.newBuilder()
            .stroke(0.9.dp, 4.dp, intArrayOf(parseColorString("#5900AC"), parseColorString("#FF0000")))
    }

    private fun initDepartmentList(list: List<DepartmentInfo>) {
        // This guard is what makes list[0] below safe. An empty result leaves both lists
        // untouched.
        if (list.isEmpty()) return
        intent.extras?.let {
            // A missing key gives the empty default, so preselection is skipped. For example,
            // "[3,7]" marks every top-level or child item whose id is 3 or 7.
            val selectDepartIdStr = it.getString("selectIds", "")
            LogUtils.d("selectIds", selectDepartIdStr)
            if (selectDepartIdStr.isNotEmpty()) {
                val selectDepartIdList: List<Int>? =
                    Gson().fromJson(selectDepartIdStr, ParameterizedListType(Int::class.javaObjectType))
                selectDepartIdList?.let { ids ->
                    list.forEach { item ->
                        if (ids.contains(item.id)) {
                            item.isSelected = true
                        }
                        item.children?.forEach { child ->
                            if (ids.contains(child.id)) {
                                child.isSelected = true
                            }
                        }
                    }
                }
            }
        }
        leftAdapter.submitList(list)
        // The first department is shown by default, and its entry in the left list is highlighted.
        selectDepartment(list[0])
    }

    private fun selectDepartment(item: DepartmentInfo) {
        binding.tvDepartmentName.text = item.label
        binding.tvDepartmentName.tag = item
        binding.tvDepartmentName.background = if (item.isSelected) createSelectedBackground() else createUnselectedBackground()
        leftAdapter.selectDepartment(item)
        // The right list is replaced only when this department has children. Otherwise it keeps
        // whatever it showed before.
        if (!item.children.isNullOrEmpty()) {
            rightAdapter.submitList(item.children)
        }
    }

    private fun submitSelectedDepartments() {
        // This reads the list held in the live data's success result and expects it to hold the
        // items whose flags the clicks changed. If there is no success data, nothing is sent.
        viewModel.departmentListLiveData.getSuccessData()?.list?.let { list ->
            val inputEntityList: MutableList<DepartmentReqItem> = ArrayList()
            // For example, department 1 unselected with child 11 selected gives (1,[11]).
            // Department 2 selected with no selected children gives (2,[]). A department with
            // neither is left out.
            for (info in list) {
                val items: MutableList<DepartmentReqItem> = ArrayList()
                val item = DepartmentReqItem(info.id, items)
                if (!info.children.isNullOrEmpty()) {
                    for (subInfo in info.children!!) {
                        if (subInfo.isSelected) {
                            items.add(DepartmentReqItem(subInfo.id, emptyList()))
                        }
                    }
                }
                // Keep a department if it is selected itself or has selected sub-departments
                if (info.isSelected || items.isNotEmpty()) {
                    inputEntityList.add(item)
                }
            }
            val entity = DepartmentReqEntity(inputEntityList)
            LogUtils.d(entity.toJsonString())
            // The activity closes only when the save reports true. On false it stays open so the
            // user can retry.
            viewModel.confirmDepartment(entity) { saveResult ->
                LogUtils.d("result:$saveResult")
                if (saveResult) {
                    finish()
                }
            }
        }
    }
}
