/*
 * Gives typed access to promotion_rv_item_visit_people_sum: an EditText input and a
 * required-marker TextView under a ConstraintLayout root. The inflate overloads build the tree and
 * call bind, which checks both ids in order. bind returns the binding only when both are found and
 * otherwise throws with the missing id's name.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binds layout promotion_rv_item_visit_people_sum.
 */
public final class PromotionRvItemVisitPeopleSumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is found under promotion_et_input. Since it is typed as EditText, its text can be
   * read and changed directly.
   */
  @NonNull
  public final EditText promotionEtInput;

  @NonNull
  public final TextView tvRequired;

  private PromotionRvItemVisitPeopleSumBinding(@NonNull ConstraintLayout rootView, @NonNull EditText promotionEtInput, @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.promotionEtInput = promotionEtInput;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemVisitPeopleSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemVisitPeopleSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root its layout params here. The root is attached only by the addView
    // below, and only when a non-null parent is passed with attachToParent true.
    View root = inflater.inflate(R.layout.promotion_rv_item_visit_people_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemVisitPeopleSumBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order and the first null ends the block. id is then still set to that
    // lookup's id, so if the input is missing the message names promotion_et_input.
    missingId: {
      id = R.id.promotion_et_input;
      EditText promotionEtInput = ViewBindings.findChildViewById(rootView, id);
      if (promotionEtInput == null) {
        break missingId;
      }

      id = R.id.promotion_tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new PromotionRvItemVisitPeopleSumBinding((ConstraintLayout) rootView, promotionEtInput, tvRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
