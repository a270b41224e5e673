package cn.welvebex.hms.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用 ViewHolder：只持有 itemView。
 */
open class CommonVH(view: View) : RecyclerView.ViewHolder(view)
