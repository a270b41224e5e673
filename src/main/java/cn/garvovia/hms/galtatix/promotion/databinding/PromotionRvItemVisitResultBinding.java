/*
 * Holds typed references to the ConstraintLayout root and the four children of the
 * promotion_rv_item_visit_result layout: one RecyclerView and three TextViews. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and builds the instance
 * only when all four are found.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binds layout promotion_rv_item_visit_result.
 */
public final class PromotionRvItemVisitResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView promotionRvResult;

  @NonNull
  public final TextView promotionTvResult;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView scoreHint;

  private PromotionRvItemVisitResultBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView promotionRvResult, @NonNull TextView promotionTvResult, @NonNull TextView tvRequired, @NonNull TextView scoreHint) {
    this.rootView = rootView;
    this.promotionRvResult = promotionRvResult;
    this.promotionTvResult = promotionTvResult;
    this.tvRequired = tvRequired;
    this.scoreHint = scoreHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemVisitResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemVisitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_rv_item_visit_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemVisitResultBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works like a goto. Each step writes its id before searching, so at the
    // first missing child the break leaves id holding that child's id. Later ids are not checked.
    missingId: {
      id = R.id.promotion_rv_result;
      RecyclerView promotionRvResult = ViewBindings.findChildViewById(rootView, id);
      if (promotionRvResult == null) {
        break missingId;
      }

      id = R.id.promotion_tv_result;
      TextView promotionTvResult = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvResult == null) {
        break missingId;
      }

      id = R.id.promotion_tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.promotion_tv_score_hint;
      TextView scoreHint = ViewBindings.findChildViewById(rootView, id);
      if (scoreHint == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type fails this cast with a
      // ClassCastException instead of the missing-view error.
      return new PromotionRvItemVisitResultBinding((ConstraintLayout) rootView, promotionRvResult, promotionTvResult, tvRequired, scoreHint);
    }
    // getResourceName turns the int id back into its package:id/name form. If only the last lookup
    // failed, the message ends in promotion_tv_score_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
