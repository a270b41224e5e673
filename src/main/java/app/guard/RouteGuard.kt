package app.guard

import android.content.Context
import app.core.AppContextHolder
import app.config2.RouterNavigator
import app.routes.showRealNameDialog
import toast.ToastUtil
import cn.garvovia.hms.galtatix.main.R

/**
 * Gate checks run against AppContextHolder.currentUser(); a null context always fails without
 * touching the user.
 */
object RouteGuard {

    fun openActivity(context: Context?, activityName: String) {
        RouterNavigator.startActivityByAlias(context, activityName)
    }

    fun isVerified(context: Context?):Boolean{
        if (context==null){
            return false
        }
        // A user who is not real-name is blocked with the real-name dialog; the empty-company toast
        // applies only to real-name users.
        if (!AppContextHolder.currentUser().isRealName()) {
            context.showRealNameDialog()
            return false
        } else if (AppContextHolder.currentUser().selectCompany.isEmpty()) {
            ToastUtil.showToast(context.getString(R.string.m_apps_medicine_manage_promotion_hint))
            return false
        }
        return true
    }
}
