/*
 * Binds a layout that consists of a single TextView, so the binding makes no child lookups and
 * exposes only that root. inflate passes the inflated view to bind, which casts it after a null
 * check.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardAreaBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public PromotionCardAreaBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the TextView itself; adding it to a non-null parent is
    // left to the next lines.
    View root = inflater.inflate(R.layout.promotion_card_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardAreaBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup follows that would touch the view; a null root fails
    // here with the message rootView instead of inside the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView; any other type throws ClassCastException, since nothing
    // is searched for by id.
    return new PromotionCardAreaBinding((TextView) rootView);
  }
}
