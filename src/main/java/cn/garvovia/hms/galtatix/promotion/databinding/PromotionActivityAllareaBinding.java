/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding holds that one view and has
 * no child lookups. bind checks only that it was given a view and then casts it.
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

public final class PromotionActivityAllareaBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public PromotionActivityAllareaBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityAllareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityAllareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_activity_allarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityAllareaBinding bind(@NonNull View rootView) {
    // Guards the @NonNull parameter at run time, since the annotation alone does not stop a null
    // from arriving.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole tree is the RecyclerView; a root of any other type fails this cast with
    // ClassCastException.
    return new PromotionActivityAllareaBinding((RecyclerView) rootView);
  }
}
