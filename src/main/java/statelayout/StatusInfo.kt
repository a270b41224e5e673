package statelayout

import android.view.View

/**
 * @param view 状态视图
 * @param tag 附加参数
 */
internal data class StatusInfo(
    var view: View,
    var tag: Any?
)
