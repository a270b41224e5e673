/*
 * Wraps the promotion_fragment_market_jump_detail layout, whose root is itself a RecyclerView with
 * no looked-up children, so binding only casts and stores the root. inflate builds the tree and
 * passes it to bind.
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

public final class PromotionFragmentMarketJumpDetailBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public PromotionFragmentMarketJumpDetailBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentMarketJumpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentMarketJumpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated RecyclerView, not the parent, is returned. It is
    // attached afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_fragment_market_jump_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentMarketJumpDetailBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so a null root is the only failure given its own message. A
    // root of another type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PromotionFragmentMarketJumpDetailBinding((RecyclerView) rootView);
  }
}
