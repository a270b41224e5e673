/*
 * Binds the promotion_rv_item_customer row, a RelativeLayout root containing one TextView with ID
 * promotion_tv_custom_name. Inflation runs through bind, which returns a binding only when that
 * TextView is found and otherwise throws a NullPointerException naming the ID.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionRvItemCustomerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Resolved from R.id.promotion_tv_custom_name, searched among the descendants of root.
   */
  @NonNull
  public final TextView tvCustomName;

  public PromotionRvItemCustomerBinding(@NonNull RelativeLayout root,
      @NonNull TextView tvCustomName) {
    this.root = root;
    this.tvCustomName = tvCustomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionRvItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so parent supplies only layout params; the
   * explicit addView attaches the row when attachToParent is true and requires a non-null parent.
   */
  @NonNull
  public static PromotionRvItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_rv_item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemCustomerBinding bind(@NonNull View rootView) {
    // A single required child, so one null check is enough and no labelled block is needed.
    int id = R.id.promotion_tv_custom_name;
    // Returns null when no view under rootView carries the ID.
    TextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
    if (tvCustomName == null) {
      // Example message: the text followed by package:id/promotion_tv_custom_name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast raises ClassCastException if the layout root is not a RelativeLayout.
    return new PromotionRvItemCustomerBinding((RelativeLayout) rootView, tvCustomName);
  }
}
