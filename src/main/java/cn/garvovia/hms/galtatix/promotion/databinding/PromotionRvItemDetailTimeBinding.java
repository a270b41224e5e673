/*
 * Binds the promotion_rv_item_detail_time row, a ConstraintLayout root containing an ImageView and
 * two TextViews, one of them tvTime. Both inflate methods pass the new tree to bind, which
 * resolves the children by ID in the order ivNoUse1, tvNoUse1, tvTime and throws a
 * NullPointerException naming the first one absent.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionRvItemDetailTimeBinding implements ViewBinding {
  /**
   * The row's top view, cast from rootView by bind, so a non-ConstraintLayout root raises
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivNoUse1;

  /**
   * tvNoUse1 uses the same resource ID as the matching field in
   * PromotionRvItemDetailAddressBinding; each lookup only searches within its own rootView.
   */
  @NonNull
  public final TextView tvNoUse1;

  @NonNull
  public final TextView tvTime;

  public PromotionRvItemDetailTimeBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivNoUse1, @NonNull TextView tvNoUse1, @NonNull TextView tvTime) {
    this.root = root;
    this.ivNoUse1 = ivNoUse1;
    this.tvNoUse1 = tvNoUse1;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionRvItemDetailTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; addView attaches the row when
   * attachToParent is true, and a non-null parent is then required.
   */
  @NonNull
  public static PromotionRvItemDetailTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_rv_item_detail_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemDetailTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id first, so a break exits with id holding the earliest missing
    // view.
    missingId: {
      id = R.id.promotion_iv_no_use1;
      // Returns null when no descendant of rootView has this ID.
      ImageView ivNoUse1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUse1 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use1;
      TextView tvNoUse1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUse1 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All three lookups succeeded at this point.
      return new PromotionRvItemDetailTimeBinding((ConstraintLayout) rootView, ivNoUse1, tvNoUse1,
          tvTime);
    }
    // Example: with tvTime absent, id is R.id.promotion_tv_time and the message ends with a name
    // of the form package:id/promotion_tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
