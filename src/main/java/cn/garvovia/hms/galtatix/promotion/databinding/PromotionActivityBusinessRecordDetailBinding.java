/*
 * Binds the business record detail layout, whose root FrameLayout is also the content container.
 * Because of this, both fields reference the same view. bind performs no id lookups and only
 * checks for null and the root's type.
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

public final class PromotionActivityBusinessRecordDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  public PromotionActivityBusinessRecordDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityBusinessRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityBusinessRecordDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the explicit addView does, and it throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.promotion_activity_business_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityBusinessRecordDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is searched for; the container is the root, so content added to it becomes a direct
    // child of the root.
    FrameLayout containerLayout = (FrameLayout) rootView;

    // Passes the same FrameLayout twice, so rootView and containerLayout are interchangeable
    // references.
    return new PromotionActivityBusinessRecordDetailBinding((FrameLayout) rootView, containerLayout);
  }
}
