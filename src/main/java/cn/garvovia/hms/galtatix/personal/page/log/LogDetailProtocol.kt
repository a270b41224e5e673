/*
 * Route argument, parcelled into the intent, naming which log LogDetailActivity loads.
 */
package cn.garvovia.hms.galtatix.personal.page.log

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import kotlinx.parcelize.Parcelize

@Parcelize
class LogDetailProtocol(
    val logId: Int
) : PageProtocol
