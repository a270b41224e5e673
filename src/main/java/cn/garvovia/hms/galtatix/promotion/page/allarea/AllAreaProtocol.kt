/*
 * Parcelable page protocol carrying the task areas passed to the all-areas screen.
 */
package cn.garvovia.hms.galtatix.promotion.page.allarea

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import cn.garvovia.hms.galtatix.promotion.model.bean.TaskDetailHeadCardBean
import kotlinx.parcelize.Parcelize

@Parcelize
class AllAreaProtocol(
    var allArea:List<TaskDetailHeadCardBean.TaskArea>
):PageProtocol
