/*
 * Provides Context extensions that gate the company page on real-name verification.
 * openCompanyPage jumps to /userGroup/CompanyActivity only when the current user info reports a
 * real name. Otherwise it shows a confirm dialog built from three string resources, whose confirm
 * action starts RealNameActivity.
 */
package app.routes

import android.content.Context
import android.content.Intent
import android.view.View
import app.core.AppContextHolder
import app.extension.showConfirmDialog
import navigation.RouteJumper
import cn.garvovia.hms.galtatix.personal.page.realname.RealNameActivity
import cn.garvovia.hms.galtatix.user.R

fun Context.openCompanyPage() {
    if (!AppContextHolder.getUserInfo().isRealName()) {
        this.showRealNameDialog()
        return
    }

    RouteJumper.jump(this, "/userGroup/CompanyActivity")
}

fun Context.showRealNameDialog() {
    val title = getString(R.string.personal_change_company_dialog_title)
    val content = getString(R.string.personal_change_company_dialog_content)
    val sure = getString(R.string.personal_change_company_dialog_sure)
    this.showConfirmDialog(title, content, sure, this::startRealNameActivity)

}

/**
 * Takes a View so that the method reference fits the dialog's click callback; the view itself is
 * ignored.
 */
fun Context.startRealNameActivity(view: View) {
    this.startActivity(Intent(this, RealNameActivity::class.java))
}
