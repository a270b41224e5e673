/*
 * Binds promotion_rv_item_visit_edit, whose LinearLayout root holds two TextViews under
 * promotion_tv_save and promotion_tv_apply. Both inflate overloads create the tree and hand it to
 * bind. bind resolves the two ids in that order and either returns the binding or throws an
 * exception that names the first absent id.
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

/**
 * Binds layout promotion_rv_item_visit_edit.
 */
public final class PromotionRvItemVisitEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promotionTvSave;

  @NonNull
  public final TextView promotionTvApply;

  private PromotionRvItemVisitEditBinding(@NonNull LinearLayout rootView, @NonNull TextView promotionTvSave, @NonNull TextView promotionTvApply) {
    this.rootView = rootView;
    this.promotionTvSave = promotionTvSave;
    this.promotionTvApply = promotionTvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemVisitEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemVisitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. parent, if given, only supplies layout params, and the
    // addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.promotion_rv_item_visit_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemVisitEditBinding bind(@NonNull View rootView) {
    int id;
    // If the save view is missing, the apply lookup never runs and the message names
    // promotion_tv_save. If only apply is missing, it names promotion_tv_apply.
    missingId: {
      id = R.id.promotion_tv_save;
      TextView promotionTvSave = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvSave == null) {
        break missingId;
      }

      id = R.id.promotion_tv_apply;
      TextView promotionTvApply = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvApply == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new PromotionRvItemVisitEditBinding((LinearLayout) rootView, promotionTvSave, promotionTvApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
