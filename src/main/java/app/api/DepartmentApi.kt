package app.api

import cn.garvovia.hms.galtatix.api.model.bean.DepartmentInfo
import cn.garvovia.hms.galtatix.api.model.bean.DepartmentReqEntity
import cn.garvovia.hms.galtatix.api.model.bean.MyDepartmentInfo
import cn.garvovia.hms.galtatix.api.remote.BaseResponse
import cn.garvovia.hms.galtatix.api.remote.ListRep
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 科室相关接口
 */
interface DepartmentApi {

    /**
     * 更新科室信息
     */
    @POST(value = "/galtatix/mapp/uc/personal/info/update_department")
    suspend fun updateDepartment(@Body body: DepartmentReqEntity): BaseResponse<Any>

    /**
     * 获取科室列表
     */
    @POST(value = "/galtatix/mapp/uc/personal/info/department_lists")
    suspend fun getDepartmentList(): BaseResponse<ListRep<DepartmentInfo>>

    /**
     * 我的科室列表
     */
    @POST(value = "/galtatix/mapp/uc/personal/info/selected_department_lists")
    suspend fun getSelectedDepartmentList(): BaseResponse<ListRep<MyDepartmentInfo>>
}
