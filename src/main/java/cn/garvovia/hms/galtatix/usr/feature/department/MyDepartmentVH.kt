/*
 * Holds the name TextView of a nested department row and throws at creation if the layout lacks
 * it.
 */
package cn.garvovia.hms.galtatix.usr.feature.department

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.user.R

class MyDepartmentVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val nameView = itemView.findViewById<TextView>(R.id.usr_tv_my_department_second)!!
}
