/*
 * Wraps an inflated promotion_rv_item_provider tree so callers reach its ConstraintLayout root,
 * one ImageView and one TextView through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves the two children in order and builds the instance, or
 * throws on the first child it cannot find.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binds layout promotion_rv_item_provider.
 */
public final class PromotionRvItemProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drugIvSelect;

  @NonNull
  public final TextView drugTvLabel;

  private PromotionRvItemProviderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView drugIvSelect, @NonNull TextView drugTvLabel) {
    this.rootView = rootView;
    this.drugIvSelect = drugIvSelect;
    this.drugTvLabel = drugTvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build the root's layout params.
    // Adding the root is left to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_rv_item_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemProviderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all lookups one failure path. A break leaves id on the lookup that
    // failed, so if drug_iv_select is found but drug_tv_label is not, the message names
    // drug_tv_label.
    missingId: {
      id = R.id.drug_iv_select;
      ImageView drugIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (drugIvSelect == null) {
        break missingId;
      }

      id = R.id.drug_tv_label;
      TextView drugTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (drugTvLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new PromotionRvItemProviderBinding((ConstraintLayout) rootView, drugIvSelect, drugTvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
