/*
 * Gives typed access to the promotion_card_market_medicine layout: an EditText and a TextView
 * under a LinearLayout root. Both inflate overloads end in bind, which finds the two children by
 * id and either returns a filled binding or throws, naming the missing id. The binding holds only
 * references to views that are already inflated, and it builds none itself.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * A view binding class for the layout R.layout.promotion_card_market_medicine.
 */
public final class PromotionCardMarketMedicineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvPosition;

  public PromotionCardMarketMedicineBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMarketMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMarketMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_market_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMarketMedicineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_content is checked before tv_position, so if both are missing only et_content is
      // reported.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new PromotionCardMarketMedicineBinding((LinearLayout) rootView, etContent,
          tvPosition);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
