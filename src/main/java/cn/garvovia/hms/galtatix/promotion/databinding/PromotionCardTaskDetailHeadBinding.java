/*
 * Binds the promotion_card_task_detail_head layout: a LinearLayout root holding a nested
 * LinearLayout, a GradientColorTextView and six TextViews. inflate creates the tree and delegates
 * to bind. bind resolves each child by id in declaration order, builds the binding only when all
 * eight are present, and otherwise throws NullPointerException naming the first missing id.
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
import cn.welvebex.hms.ui.view.GradientColorTextView;

public final class PromotionCardTaskDetailHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout allArea;

  @NonNull
  public final GradientColorTextView allAreaText;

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
   * Assigns the views found by bind without checking them; fields are final, so a binding never
   * points at a different view later.
   */
  public PromotionCardTaskDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allArea, @NonNull GradientColorTextView allAreaText,
      @NonNull TextView area, @NonNull TextView drug, @NonNull TextView status,
      @NonNull TextView taskTitle, @NonNull TextView tdl, @NonNull TextView time) {
    this.rootView = rootView;
    this.allArea = allArea;
    this.allAreaText = allAreaText;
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
  public static PromotionCardTaskDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardTaskDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root rather than parent, and parent
    // still shapes LayoutParams. Adding to parent is done by hand afterwards, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_card_task_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardTaskDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the id being searched. For example, a layout
    // without ll_all_area stops here and reports ll_all_area, and none of the later ids are
    // searched.
    missingId: {
      id = R.id.ll_all_area;
      LinearLayout allArea = ViewBindings.findChildViewById(rootView, id);
      if (allArea == null) {
        break missingId;
      }

      id = R.id.tv_all_area;
      // The declared type fixes the cast inside the generic lookup, so a view with this id that is
      // not a GradientColorTextView raises ClassCastException at this assignment instead of
      // yielding null.
      GradientColorTextView allAreaText = ViewBindings.findChildViewById(rootView, id);
      if (allAreaText == null) {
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

      // The root cast requires promotion_card_task_detail_head to have a LinearLayout at its top.
      return new PromotionCardTaskDetailHeadBinding((LinearLayout) rootView, allArea, allAreaText,
          area, drug, status, taskTitle, tdl, time);
    }
    // Converts the failing id to a readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
