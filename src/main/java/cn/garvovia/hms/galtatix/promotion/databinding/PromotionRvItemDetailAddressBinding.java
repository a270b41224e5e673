/*
 * Binds the promotion_rv_item_detail_address row, a ConstraintLayout root holding one ImageView
 * and two TextViews, one of them tvAddress. The inflate methods create the tree and hand it to
 * bind, which finds the three children in the order ivNoUse1, tvAddress, tvNoUse1. A missing child
 * stops binding with a NullPointerException naming the first absent resource.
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

public final class PromotionRvItemDetailAddressBinding implements ViewBinding {
  /**
   * Top view of the row, cast from rootView in bind; a root of any other type raises
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Required like tvAddress; bind fails if this ID is not found in the layout.
   */
  @NonNull
  public final ImageView ivNoUse1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNoUse1;

  public PromotionRvItemDetailAddressBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivNoUse1, @NonNull TextView tvAddress, @NonNull TextView tvNoUse1) {
    this.root = root;
    this.ivNoUse1 = ivNoUse1;
    this.tvAddress = tvAddress;
    this.tvNoUse1 = tvNoUse1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionRvItemDetailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout params; the row is added to it only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PromotionRvItemDetailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_rv_item_detail_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemDetailAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the view that could not be found.
    missingId: {
      id = R.id.promotion_iv_no_use1;
      // findChildViewById searches the descendants of rootView and returns null on no match.
      ImageView ivNoUse1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUse1 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use1;
      TextView tvNoUse1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUse1 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new PromotionRvItemDetailAddressBinding((ConstraintLayout) rootView, ivNoUse1,
          tvAddress, tvNoUse1);
    }
    // Example: if the image is present but tvAddress is missing, the second lookup breaks and the
    // message names promotion_tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
