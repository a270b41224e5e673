/*
 * One shared VisitImageItem instance created with default constructor arguments.
 */
package cn.garvovia.hms.galtatix.api.model.bean

val emptyVisitImg = VisitImageItem()
