/*
 * Binds the promotion_card_task_detail_serve layout: a FrameLayout root with two TextViews, found
 * by the ids tv_num and tv_serve. inflate builds the tree, and bind either returns a binding
 * holding both views or throws NullPointerException naming the first id not found.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardTaskDetailServeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView serve;

  /**
   * Stores the two child views and the root exactly as bind passes them.
   */
  public PromotionCardTaskDetailServeBinding(@NonNull FrameLayout rootView, @NonNull TextView num,
      @NonNull TextView serve) {
    this.rootView = rootView;
    this.num = num;
    this.serve = serve;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardTaskDetailServeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardTaskDetailServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below and requires a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.promotion_card_task_detail_serve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardTaskDetailServeBinding bind(@NonNull View rootView) {
    int id;
    // tv_num is checked before tv_serve, so when both are missing the error names tv_num.
    missingId: {
      id = R.id.tv_num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_serve;
      TextView serve = ViewBindings.findChildViewById(rootView, id);
      if (serve == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PromotionCardTaskDetailServeBinding((FrameLayout) rootView, num, serve);
    }
    // Reached only by break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
