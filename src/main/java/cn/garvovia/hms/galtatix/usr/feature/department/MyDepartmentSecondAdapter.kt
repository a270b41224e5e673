/*
 * Lists the second-level department names inside one card, reading names from data. updateData
 * replaces the whole list and rebinds every row.
 */
package cn.garvovia.hms.galtatix.usr.feature.department

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.api.model.bean.MyDepartmentInfo
import cn.garvovia.hms.galtatix.user.R

class MyDepartmentSecondAdapter : RecyclerView.Adapter<MyDepartmentVH>() {

    /**
     * Starts empty, so a card shows no rows until updateData runs.
     */
    var data = emptyList<MyDepartmentInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDepartmentVH {
        return MyDepartmentVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.usr_rv_item_my_department_second, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyDepartmentVH, position: Int) {
        holder.nameView.text = data[position].name
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<MyDepartmentInfo>?) {
        // A null children list becomes empty, which clears the card's rows.
        data = list ?: emptyList()
        notifyDataSetChanged()
    }
}
