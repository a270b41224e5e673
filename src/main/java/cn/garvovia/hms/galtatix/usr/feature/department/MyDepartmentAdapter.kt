/*
 * Binds the user's own departments as cards, each showing a first-level name above a nested list
 * of its children. The nested RecyclerView gets its adapter, spacing and divider decoration once,
 * the first time its card is bound. Later binds of a recycled card only reset the card background
 * and push the new children into MyDepartmentSecondAdapter. The decoration's onDraw paints thin
 * dividers between child rows, within the horizontal bounds worked out from the nested list's
 * padding.
 */
package cn.garvovia.hms.galtatix.usr.feature.department

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garvovia.hms.galtatix.api.model.bean.MyDepartmentInfo
import cn.garvovia.hms.galtatix.user.R
import cn.garvovia.hms.galtatix.user.databinding.UsrRvItemMyDepartmentBinding
import cn.welvebex.hms.ui.adapter.RvViewBindingAdapter
import cn.welvebex.hms.ui.adapter.ViewBindingVH
import app.display.dp
import app.shape.ShapeFactory
import style.parseColorString
import kotlin.math.roundToInt

class MyDepartmentAdapter :
    RvViewBindingAdapter<MyDepartmentInfo, UsrRvItemMyDepartmentBinding>() {

    override fun bindItem(
        holder: ViewBindingVH<UsrRvItemMyDepartmentBinding>,
        binding: UsrRvItemMyDepartmentBinding,
        position: Int,
        item: MyDepartmentInfo
    ) {
        holder.bindTextById(R.id.usr_tv_department_name_first, item.name)
        binding.usrRvDepartmentSecond.apply {
            // The local adapter shadows the RecyclerView property, so a recycled card reuses its
            // nested adapter and does not stack a second decoration.
            var adapter = adapter
            if (adapter == null) {
                adapter = MyDepartmentSecondAdapter().also {
                    this.adapter = it
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        // The divider is a filled shape with zero width and a height of 0.9 dp cut
                        // to whole pixels, so setBounds in onDraw sets its width.
                        val divider = ShapeFactory.newBuilder()
                            .size(0, 0.9.dp.toInt())
                            .solidColor(recyclerView.context.parseColorString("#1F323233"))
                            .build()
                        val bounds = Rect()
                        // Each nested row gets 8 dp above and below and 24 dp on each side, so a
                        // divider drawn just above a row's decorated bottom falls inside its
                        // bottom gap.
                        val offset = 8.dp.toInt()

                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            outRect.top = offset
                            outRect.bottom = offset
                            outRect.left = offset * 3
                            outRect.right = offset * 3
                        }

                        // Draws a divider along the bottom of every child except the last one
                        override fun onDraw(
                            canvas: Canvas,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.onDraw(canvas, parent, state)
                            canvas.save()
                            var left: Int
                            var right: Int
                            // With clipToPadding, drawing is clipped to the padded area and a zero
                            // side padding falls back to an 8 dp inset. Without it, both sides use
                            // a fixed 8 dp inset.
                            if (parent.clipToPadding) {
                                left = if (parent.paddingLeft == 0) 8.dp.toInt()
                                else {
                                    parent.paddingLeft
                                }
                                right = if (parent.paddingRight == 0) {
                                    parent.width - 8.dp.toInt()
                                } else {
                                    parent.width - parent.paddingRight
                                }
                                canvas.clipRect(
                                    left, parent.paddingTop,
                                    right, parent.height - parent.paddingBottom
                                )
                            } else {
                                left = 8.dp.toInt()
                                right = parent.width - 8.dp.toInt()
                            }
                            // The loop stops one short of childCount, so the last visible child
                            // gets no divider. With 3 children, dividers go under children 0 and 1
                            // only.
                            for (i in 0 until parent.childCount - 1) {
                                val child = parent.getChildAt(i)
                                parent.getDecoratedBoundsWithMargins(
                                    child, bounds
                                )
                                // The line's bottom is the decorated bottom, margins included,
                                // moved by translationY so the divider follows rows that are
                                // animating.
                                val childPaddingTop =
                                    bounds.bottom + child.translationY.roundToInt()
                                // The divider's top edge sits one intrinsic height above that
                                // bottom.
                                val childPaddingBottom =
                                    childPaddingTop - divider.intrinsicHeight
                                divider.setBounds(
                                    left, childPaddingBottom,
                                    right, childPaddingTop
                                )
                                divider.draw(canvas)
                            }
                            canvas.restore()
                        }
                    })
                    layoutManager = LinearLayoutManager(this@MyDepartmentAdapter.context)
                }
            }
            // A new white shape with 4 dp corners is built on every bind.
            holder.itemView.background = ShapeFactory.newBuilder()
                .cornerRadius(4.dp)
                .solidColor(Color.WHITE)
                .build()
            (adapter as? MyDepartmentSecondAdapter)?.updateData(item.children)
        }
    }

    /**
     * Finds a TextView by id in the holder's item view and sets its text. If no view has that id,
     * the !! throws.
     */
    fun ViewBindingVH<*>.bindTextById(id: Int, text: CharSequence): ViewBindingVH<*> {
        return apply {
            itemView.findViewById<TextView>(id)!!.text = text
        }
    }
}
