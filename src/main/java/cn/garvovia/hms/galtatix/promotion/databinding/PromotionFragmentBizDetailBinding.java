/*
 * Binds the promotion_fragment_biz_detail layout, whose whole content is a single RecyclerView
 * root. No child lookups happen; bind only checks for null and casts the root. getRoot returns
 * that RecyclerView.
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

public final class PromotionFragmentBizDetailBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Stores the RecyclerView root, which is the binding's only view.
   */
  public PromotionFragmentBizDetailBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentBizDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentBizDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while the false flag keeps the returned view as the
    // RecyclerView itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.promotion_fragment_biz_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentBizDetailBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView.
    // There are no child ids whose lookup could report the failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecyclerView, or this cast throws ClassCastException.
    return new PromotionFragmentBizDetailBinding((RecyclerView) rootView);
  }
}
