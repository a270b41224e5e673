package cn.garvovia.hms.galtatix.usr.feature.department

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garvovia.hms.galtatix.api.model.bean.MyDepartmentInfo
import cn.garvovia.hms.galtatix.user.databinding.UsrActivityPersonalDepartmentBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.viewModelLazy
import cn.welvebex.hms.network.ext.getSuccessData
import cn.welvebex.hms.network.ext.observeResult
import navigation.RouteJumper
import style.setGradientBackground
import app.ui.setGoneIf
import app.ui.setSingleClickWithTag
import toast.ToastUtil
/**
 *
 * desc   : 个人科室
 */
class PersonalDepartmentActivity :
    CommonActivity<UsrActivityPersonalDepartmentBinding>() {

    /**
     * Enabling the title bar lets initView configure titleBar with its title and back action.
     */
    override fun isTitleBarEnabled(): Boolean
        = true

    override fun initIntentData(savedState: Bundle?, intent: Bundle?) {

    }

    override fun initView(savedState: Bundle?, intent: Bundle?) {
        titleBar.apply {
            setCenterText("推广科室")
            replaceLeftWithBackIcon { finish() }
        }

        binding.tvDepartmentEdit.setGradientBackground()
        // Uses the last successful result only; until a load succeeds, a click does nothing.
        binding.tvDepartmentEdit.setSingleClickWithTag {
            val selectIds = arrayListOf<Int>()

            // 无数据时不跳转
            val rep = departmentVm.usrDepartmentLiveData.getSuccessData() ?: return@setSingleClickWithTag
            // Flattens the two-level tree: each top-level id is followed by its children's ids, so
            // parents [1 with children 4, 5] and [2] give 1, 4, 5, 2.
            rep.list.forEach {
                selectIds.add(it.id)
                it.children?.forEach {
                    selectIds.add(it.id)
                }
            }

            RouteJumper.jump(this, PersonalDepartmentEditActivity::class.java,
                Bundle().apply {
                    // The ids travel as one string in list form, e.g. "[1, 4, 5, 2]", not as an
                    // int array.
                    putString("selectIds", selectIds.toString())
                }
            )
        }


        binding.rvMyDepartment.adapter = adapter
        binding.rvMyDepartment.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Built on first access, which is normally the onResume call, and the block then registers the
     * observer on usrDepartmentLiveData.
     */
    private val departmentVm by viewModelLazy(DepartmentVm::class.java) {
        usrDepartmentLiveData.observeResult(this@PersonalDepartmentActivity) {
            onSuccess { result ->
                showDepartments(result.list)
            }
            onError {
                ToastUtil.show(it.errorMessage)
            }
        }
    }

    /**
     * Created when initView attaches it to the RecyclerView.
     */
    val adapter by lazy { MyDepartmentAdapter() }

    /**
     * 显示我的科室，列表为空时显示空视图
     */
    private fun showDepartments(list: List<MyDepartmentInfo>) {
        // The empty view is gone while the list has items and shown when it is empty.
        binding.emptyView.root.setGoneIf { list.isNotEmpty() }
        adapter.submitList(list)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the edit screen shows the updated
        // departments.
        departmentVm.getUsrDepartment()
    }
}
