/*
 * Wrapper holding the list of TargetEntity values under visit_purpose.
 */
package cn.garvovia.hms.galtatix.api.model.bean

class TargetInfo(
    val visit_purpose : List<TargetEntity>
)
