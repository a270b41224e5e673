/*
 * Backs the department screens: two lazily created LiveData hold ResultState list responses that
 * the get calls fill from DepartmentApi, while confirmDepartment sends an update, shows any error
 * message as a toast and hands completion to the caller's callback.
 */
package cn.garvovia.hms.galtatix.usr.feature.department

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.DepartmentApi
import cn.garvovia.hms.galtatix.api.model.bean.DepartmentInfo
import cn.garvovia.hms.galtatix.api.model.bean.DepartmentReqEntity
import cn.garvovia.hms.galtatix.api.model.bean.MyDepartmentInfo
import cn.garvovia.hms.galtatix.api.remote.ListRep
import app.lifecycle.launchReq
import app.lifecycle.launchReq as launchReqToLiveData
import network.ApiProvider
import app.net.result.ResultState
import toast.ToastUtil

class DepartmentVm : ViewModel() {

    private val departmentApi: DepartmentApi by lazy { ApiProvider.departmentApi() }

    val departmentListLiveData by lazy { MutableLiveData<ResultState<ListRep<DepartmentInfo>>>() }

    fun getAllDepartment() {
        launchReqToLiveData({ departmentApi.getDepartmentList() }, departmentListLiveData)
    }

    /**
     * The Boolean passed to block comes from onComplete, so the caller learns the outcome only
     * through that callback.
     */
    fun confirmDepartment(req: DepartmentReqEntity, block: (Boolean) -> Unit) {
        launchReq({ departmentApi.updateDepartment(req) }) {
            onError {
                ToastUtil.show(it.errorMessage)
            }
            onComplete(block)
        }
    }

    val usrDepartmentLiveData by lazy { MutableLiveData<ResultState<ListRep<MyDepartmentInfo>>>() }

    fun getUsrDepartment() {
        launchReqToLiveData({ departmentApi.getSelectedDepartmentList() }, usrDepartmentLiveData)
    }
}
