/*
 * Singleton supplier whose every call returns the BusinessRecordsHolder object itself.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import app.retrofit.BusinessRecordsHolder

object HolderProvider : () -> BusinessRecordsHolder {
    override fun invoke() = BusinessRecordsHolder
}
