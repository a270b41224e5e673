/*
 * Page arguments for the medicine picker, which default to empty info, no values, type 1 and
 * record 0.
 */
package cn.garvovia.hms.galtatix.promotion.page.medicine

import cn.garvovia.hms.galtatix.api.framework.router.PageProtocol
import kotlinx.parcelize.Parcelize

@Parcelize
class SelectMedicineProtocol (
    var medicineInfo: CharSequence? = "",
    var values: List<Int> = listOf(),
    val type: Int = 1,
    val recordId: Int = 0,
)  : PageProtocol
