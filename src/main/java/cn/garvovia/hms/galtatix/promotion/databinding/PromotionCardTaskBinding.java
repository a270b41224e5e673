/*
 * Holds typed references to the views of the promotion_card_task layout: a LinearLayout root
 * containing a FlowLayout, a LinearLayout and six TextViews. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by id in a fixed order and either returns a
 * binding with every field set or throws at the first id it cannot find. Callers get the root
 * through getRoot and read the public final fields directly.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.garvovia.hms.galtatix.promotion.view.FlowLayout;

public final class PromotionCardTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flItems;

  @NonNull
  public final LinearLayout serves;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView drug;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView tdl;

  @NonNull
  public final TextView time;

  /**
   * Only stores views that bind has already found; it performs no lookup or null check, so a
   * caller that builds a binding directly must supply real views.
   */
  public PromotionCardTaskBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flItems,
      @NonNull LinearLayout serves, @NonNull TextView area, @NonNull TextView drug,
      @NonNull TextView status, @NonNull TextView taskTitle, @NonNull TextView tdl,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.flItems = flItems;
    this.serves = serves;
    this.area = area;
    this.drug = drug;
    this.status = status;
    this.taskTitle = taskTitle;
    this.tdl = tdl;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from parent
    // while still returning the inflated root rather than parent. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.promotion_card_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits through break as soon as a lookup returns null, so id still holds
    // the id that failed. Lookups run in declaration order, so if both tv_area and tv_time are
    // missing, only tv_area is reported.
    missingId: {
      id = R.id.fl_items;
      FlowLayout flItems = ViewBindings.findChildViewById(rootView, id);
      if (flItems == null) {
        break missingId;
      }

      id = R.id.ll_serves;
      LinearLayout serves = ViewBindings.findChildViewById(rootView, id);
      if (serves == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.tv_drug;
      TextView drug = ViewBindings.findChildViewById(rootView, id);
      if (drug == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.tv_tdl;
      TextView tdl = ViewBindings.findChildViewById(rootView, id);
      if (tdl == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // after every child was found.
      return new PromotionCardTaskBinding((LinearLayout) rootView, flItems, serves, area, drug,
          status, taskTitle, tdl, time);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
