/*
 * Binds the promotion_card_sure_button layout, whose root is a single Button, so the binding
 * exposes only that Button. inflate builds the view, and bind checks it for null and casts it;
 * there are no child lookups.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardSureButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public PromotionCardSureButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardSureButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardSureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag is honoured by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.promotion_card_sure_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardSureButtonBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming rootView; a non-Button root instead fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PromotionCardSureButtonBinding((Button) rootView);
  }
}
