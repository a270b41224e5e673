package cn.welvebex.hms.ui.adapter

import androidx.viewbinding.ViewBinding

/**
 * Keeps the binding; its root becomes the holder's itemView.
 */
open class ViewBindingVH<T : ViewBinding>(
    val viewBinding: T,
) : CommonVH(viewBinding.root)
