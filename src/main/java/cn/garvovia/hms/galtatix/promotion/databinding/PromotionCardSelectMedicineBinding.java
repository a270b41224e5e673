/*
 * Binds the promotion_card_select_medicine layout: a LinearLayout root with two TextViews under
 * it. inflate builds the layout and hands it to bind, which looks up both children by ID and
 * returns a binding only if both are found; otherwise it throws with the missing resource name.
 * Unlike the InterceptLinearLayout cards, the root here is cast to a plain LinearLayout.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardSelectMedicineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView drugTvDrugInfo;

  @NonNull
  public final TextView drugTvMark;

  public PromotionCardSelectMedicineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drugTvDrugInfo, @NonNull TextView drugTvMark) {
    this.rootView = rootView;
    this.drugTvDrugInfo = drugTvDrugInfo;
    this.drugTvMark = drugTvMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardSelectMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardSelectMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_select_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardSelectMedicineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // drug_tv_drug_info is checked first, so if both are absent the exception names it, not
    // drug_tv_mark.
    missingId: {
      id = R.id.drug_tv_drug_info;
      TextView drugTvDrugInfo = ViewBindings.findChildViewById(rootView, id);
      if (drugTvDrugInfo == null) {
        break missingId;
      }

      id = R.id.drug_tv_mark;
      TextView drugTvMark = ViewBindings.findChildViewById(rootView, id);
      if (drugTvMark == null) {
        break missingId;
      }

      return new PromotionCardSelectMedicineBinding((LinearLayout) rootView, drugTvDrugInfo,
          drugTvMark);
    }
    // Reached only after a break; id then holds the failing lookup, and getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
