/*
 * Binds the promotion_fragment_market_detail layout, whose root is itself a RecyclerView. No
 * children are looked up, so the binding only wraps the root.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionFragmentMarketDetailBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public PromotionFragmentMarketDetailBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentMarketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentMarketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes straight to bind. Attaching happens only when attachToParent is true,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_fragment_market_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentMarketDetailBinding bind(@NonNull View rootView) {
    // With no child ids to resolve there is no missing-view path. The only checks are this null
    // test and the cast below, which throws ClassCastException if the layout root is not a
    // RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PromotionFragmentMarketDetailBinding((RecyclerView) rootView);
  }
}
