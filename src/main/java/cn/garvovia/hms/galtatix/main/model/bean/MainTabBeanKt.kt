/*
 * A shared mutable tab list, exposed to Java as a static field.
 */
@file:JvmName("MainTabBeanKt")

package cn.garvovia.hms.galtatix.main.model.bean

@JvmField
val manTabBeanList = arrayListOf<MainTabBean>()
