/*
 * Holds the BottomNavView that BottomAdapter uses as each row's root.
 */
package cn.welvebex.hms.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.welvebex.hms.ui.feature.bottom.BottomNavView

class BottomVH(val bottomView: BottomNavView) : RecyclerView.ViewHolder(bottomView)
