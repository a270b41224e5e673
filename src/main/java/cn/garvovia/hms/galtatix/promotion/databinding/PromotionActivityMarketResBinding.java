/*
 * Wraps a layout whose FrameLayout root is also its only bound view, a container. bind does no
 * child lookups, so it fails only on a null or wrongly typed root.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionActivityMarketResBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field refers to the same object as rootView, because the root itself is the container.
   */
  @NonNull
  public final FrameLayout container;

  public PromotionActivityMarketResBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityMarketResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityMarketResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_activity_market_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityMarketResBinding bind(@NonNull View rootView) {
    // A null cast would succeed and produce a binding with null fields, so null is rejected here
    // with a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new PromotionActivityMarketResBinding((FrameLayout) rootView, frameLayout);
  }
}
