/*
 * Parcelable customer result for record search, labelled by organisation and branch.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.util.isTrue

@Parcelize
data class RecordSearchCustomerItem(
    val org_branch_id: Int = 0,
    private val org_branch_name: String,
    val org_id: Int = 0,
    val org_name: String,
    val is_branch: Int = 0
) : RecordSearchItem, Parcelable {

    /**
     * Empty when org_branch_id is 0, otherwise the branch name.
     */
    val orgBranchName get() = if (org_branch_id == 0) "" else org_branch_name

    /**
     * When is_branch.isTrue(), shows the organisation and then the branch in full-width
     * parentheses, as Org（Branch）; otherwise it shows only the branch name.
     */
    override fun content(): CharSequence? {
        return if (is_branch.isTrue()) {
            "$org_name（$org_branch_name）"
        } else {
            org_branch_name
        }
    }
}
