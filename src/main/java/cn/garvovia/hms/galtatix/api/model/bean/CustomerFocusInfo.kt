/*
 * Wraps one read-only list of CustomerFocusItem values and nothing else.
 */
package cn.garvovia.hms.galtatix.api.model.bean

class CustomerFocusInfo(val customer_focus: List<CustomerFocusItem>)
