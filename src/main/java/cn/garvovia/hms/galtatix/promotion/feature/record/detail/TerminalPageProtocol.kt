/*
 * Carries a record id, a name and an id between pages as a parcelable page protocol.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import android.os.Parcelable

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the three constructor properties.
 */
@Parcelize
class TerminalPageProtocol(var recordId: Int = 0, var name: String = "", var id: Int = 0) : Parcelable,
    PageProtocol {
}
