/*
 * Carries a single parcelable id that defaults to 0.
 */
package cn.garvovia.hms.galtatix.api.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ClockResult(
    val id: Int = 0
) : Parcelable
