/*
 * Binds the promotion_card_select_client layout, whose whole content is a single TextView at the
 * root, so the binding holds just that view. inflate builds it, and bind checks the root for null
 * before casting; there are no child IDs to resolve.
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

public final class PromotionCardSelectClientBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public PromotionCardSelectClientBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardSelectClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardSelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the flag is handled once, by addView below; true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.promotion_card_select_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardSelectClientBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PromotionCardSelectClientBinding((TextView) rootView);
  }
}
