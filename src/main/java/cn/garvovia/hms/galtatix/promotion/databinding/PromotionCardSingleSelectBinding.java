/*
 * Binds the promotion_card_single_select layout: an InterceptLinearLayout root with a LinearLayout
 * group and a subtitle TextView under it. inflate builds the layout and passes it to bind, which
 * finds promotion_ll_group then tv_subtitle and constructs the binding only when both exist. A
 * missing child ends the lookups and is reported by resource name in a NullPointerException.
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

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardSingleSelectBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final LinearLayout promotionLlGroup;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardSingleSelectBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull LinearLayout promotionLlGroup, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.promotionLlGroup = promotionLlGroup;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardSingleSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // If only tv_subtitle is missing, the first lookup succeeds, the second breaks, and id still
    // holds tv_subtitle, which the message then reports.
    missingId: {
      id = R.id.promotion_ll_group;
      LinearLayout promotionLlGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionLlGroup == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast needs an InterceptLinearLayout root, else it throws ClassCastException.
      return new PromotionCardSingleSelectBinding((InterceptLinearLayout) rootView, promotionLlGroup,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
