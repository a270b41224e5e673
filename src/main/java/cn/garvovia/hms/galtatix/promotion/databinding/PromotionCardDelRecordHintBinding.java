/*
 * Wraps the promotion_card_del_record_hint layout, whose root is itself a TextView, so the binding
 * holds no separate children. Both inflate methods inflate the layout and delegate to bind, which
 * only checks for null and casts.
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

public final class PromotionCardDelRecordHintBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public PromotionCardDelRecordHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardDelRecordHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardDelRecordHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching gives the view layout params from parent; attachToParent
    // true therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.promotion_card_del_record_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardDelRecordHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    return new PromotionCardDelRecordHintBinding((TextView) rootView);
  }
}
