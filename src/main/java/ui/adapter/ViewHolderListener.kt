/*
 * Callback contract with separate hooks for creating and binding BindingAdapter view holders.
 */
package ui.adapter

import com.drake.brv.BindingAdapter

interface ViewHolderListener {
    fun onBindViewHolder(holder: BindingAdapter.BindingViewHolder)
    fun onCreateViewHolder(holder: BindingAdapter.BindingViewHolder)
}
