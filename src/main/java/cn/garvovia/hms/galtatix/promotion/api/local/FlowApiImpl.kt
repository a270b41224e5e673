/*
 * ARouter service that checks search permission through CalendarDetailHolder and passes the result
 * to a callback. When the check fails and the server sent a message, it shows that message as an
 * error toast.
 */
package cn.garvovia.hms.galtatix.promotion.api.local

import android.content.Context
import cn.garvovia.hms.galtatix.api.router.api.promotion.FlowApi
import com.alibaba.android.arouter.facade.annotation.Route
import app.retrofit.CalendarDetailHolder
import toast.ToastUtil

@Route(path = "/promotionGroup/FlowService")
class FlowApiImpl : FlowApi {

    override suspend fun checkFlowPermission(block: (Boolean) -> Unit) {
        try {
            val response = CalendarDetailHolder.instance.checkSearchPermission()
            if (!response.isSuccess() && response.message.isNullOrEmpty().not()) {
                ToastUtil.e(response.message)
            }
            block(response.isSuccess())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun init(context: Context?) {
    }
}
