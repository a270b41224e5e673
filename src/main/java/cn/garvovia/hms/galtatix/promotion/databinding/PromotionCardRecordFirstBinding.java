/*
 * Binds the promotion_card_record_first layout, whose root is itself a RecyclerView and which has
 * no child views to look up. inflate builds the view and passes it to bind, which only checks the
 * root for null and casts it.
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

public final class PromotionCardRecordFirstBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public PromotionCardRecordFirstBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardRecordFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardRecordFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_record_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardRecordFirstBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but this runtime check still turns a null root into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new PromotionCardRecordFirstBinding((RecyclerView) rootView);
  }
}
