/*
 * Maps a numeric status to a text color resource and applies it to a TextView. Failed, pending and
 * passed each get their own resource, while skipped, expired and any unknown value reuse the
 * failed one.
 */
package app.promotion.utils

import android.widget.TextView
import cn.garvovia.hms.galtatix.common.R

object StatusColorHelper {

    const val STATUS_FAILED = 0
    const val STATUS_PENDING = 1
    const val STATUS_PASSED = 2
    const val STATUS_SKIPPED = 3
    const val STATUS_EXPIRED = 4

    fun setStatusColor(status: Int, tvStatus: TextView) {
        val color = when (status) {
            STATUS_FAILED -> R.color.common_text_f56c6c
            STATUS_PENDING -> R.color.common_text_ffa700
            STATUS_PASSED -> R.color.common_text_67c23a
            else -> R.color.common_text_f56c6c
        }
        // Resolved through the view's own context resources, so callers pass no separate Context.
        val textColor = tvStatus.context.resources.getColor(color)
        tvStatus.setTextColor(textColor)
    }
}
