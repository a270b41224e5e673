/*
 * Binds the promotion_rv_item_visit_target layout: a ConstraintLayout root and three TextViews,
 * looked up by id in bind and exposed as public final fields. inflate only builds the view tree
 * and hands it to bind. A layout missing any of the three ids therefore fails the same way
 * whichever entry point is used.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binds layout promotion_rv_item_visit_target.
 */
public final class PromotionRvItemVisitTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvTitle;

  private PromotionRvItemVisitTargetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView targetText, @NonNull TextView tvRequired, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.targetText = targetText;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemVisitTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemVisitTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the item view itself, with layout params taken
    // from the parent when one is given. Attaching is then done by hand, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_rv_item_visit_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemVisitTargetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field targetText is bound to the view with id promotion_tv_content. Field names and
      // ids differ here, so search by id when changing the layout.
      id = R.id.promotion_tv_content;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.promotion_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PromotionRvItemVisitTargetBinding((ConstraintLayout) rootView, targetText, tvRequired, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
