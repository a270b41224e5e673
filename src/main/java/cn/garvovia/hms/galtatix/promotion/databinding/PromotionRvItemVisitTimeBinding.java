/*
 * Binds the promotion_rv_item_visit_time layout, whose only required child is the promotionTvTime
 * TextView under a ConstraintLayout root. Callers either inflate a fresh row, optionally attached
 * to a parent, or bind a view that is already inflated. Both paths end in bind's single id check.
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
 * Binds layout promotion_rv_item_visit_time.
 */
public final class PromotionRvItemVisitTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promotionTvTime;

  private PromotionRvItemVisitTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView promotionTvTime) {
    this.rootView = rootView;
    this.promotionTvTime = promotionTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemVisitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemVisitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_rv_item_visit_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemVisitTimeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block has a single break. Reaching the code after it means
    // promotion_tv_time was absent, and id still holds that id.
    missingId: {
      id = R.id.promotion_tv_time;
      TextView promotionTvTime = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvTime == null) {
        break missingId;
      }

      // If the layout's root is changed away from ConstraintLayout, this throws ClassCastException
      // instead of the missing-view error.
      return new PromotionRvItemVisitTimeBinding((ConstraintLayout) rootView, promotionTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
