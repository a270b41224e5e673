/*
 * Single-method callback contract that receives a BindingAdapter view holder.
 */
package ui.adapter

import com.drake.brv.BindingAdapter

interface BindingListener {
    fun onBindViewHolder(holder: BindingAdapter.BindingViewHolder)
}
