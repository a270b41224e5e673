/*
 * Wrapper holding the list of VisitResultItem values under visiting_effect.
 */
package cn.garvovia.hms.galtatix.api.model.bean

class VisitResultInfo(
    val visiting_effect :List<VisitResultItem>
)
