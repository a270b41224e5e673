/*
 * Gives typed access to the promotion_card_multi_select layout: a LinearLayout group and a
 * subtitle TextView under an InterceptLinearLayout root. inflate builds the root, optionally
 * attaches it, and calls bind, which finds the two children by id. bind returns the binding only
 * if both exist; otherwise it throws, naming the missing id.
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

/**
 * A view binding class for the layout R.layout.promotion_card_multi_select.
 */
public final class PromotionCardMultiSelectBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  /**
   * Found by the id promotion_ll_group, so renaming that id in the layout changes what bind
   * searches for.
   */
  @NonNull
  public final LinearLayout promotionLlGroup;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardMultiSelectBinding(@NonNull InterceptLinearLayout rootView,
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
  public static PromotionCardMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are only two lookups. If both children are absent, only promotion_ll_group, which is
   * tried first, is named.
   */
  @NonNull
  public static PromotionCardMultiSelectBinding bind(@NonNull View rootView) {
    int id;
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

      // The root is cast to InterceptLinearLayout only after both lookups succeed, and a root of
      // another type throws ClassCastException here.
      return new PromotionCardMultiSelectBinding((InterceptLinearLayout) rootView,
          promotionLlGroup, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
