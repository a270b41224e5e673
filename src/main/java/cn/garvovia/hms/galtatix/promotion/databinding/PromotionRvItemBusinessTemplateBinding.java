/*
 * Binds one row of the promotion_rv_item_business_template layout, holding seven TextViews under a
 * LinearLayout root: tvNoUse1 to tvNoUse3, tvOrg, tvService, tvSn and tvTitle. The two inflate
 * methods create the view tree and pass it to bind, which finds each child by ID in declaration
 * order. A missing child aborts binding with a NullPointerException naming its resource, so no
 * partly filled instance is ever built.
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

public final class PromotionRvItemBusinessTemplateBinding implements ViewBinding {
  /**
   * Top view of the row; bind obtains it by casting rootView, which fails with ClassCastException
   * for a non-LinearLayout root.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * tvNoUse1 to tvNoUse3 are required just like the other fields; bind throws if any of them is
   * absent from the layout.
   */
  @NonNull
  public final TextView tvNoUse1;

  @NonNull
  public final TextView tvNoUse2;

  @NonNull
  public final TextView tvNoUse3;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTitle;

  public PromotionRvItemBusinessTemplateBinding(@NonNull LinearLayout root,
      @NonNull TextView tvNoUse1, @NonNull TextView tvNoUse2, @NonNull TextView tvNoUse3,
      @NonNull TextView tvOrg, @NonNull TextView tvService, @NonNull TextView tvSn,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.tvNoUse1 = tvNoUse1;
    this.tvNoUse2 = tvNoUse2;
    this.tvNoUse3 = tvNoUse3;
    this.tvOrg = tvOrg;
    this.tvService = tvService;
    this.tvSn = tvSn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionRvItemBusinessTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params; the row is attached by addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PromotionRvItemBusinessTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_rv_item_business_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemBusinessTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so a break exits with id holding the first missing
    // ID in the order tvNoUse1, tvNoUse2, tvNoUse3, tvOrg, tvService, tvSn, tvTitle.
    missingId: {
      id = R.id.promotion_tv_no_use1;
      // findChildViewById searches below rootView and yields null when the ID is not found.
      TextView tvNoUse1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUse1 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use2;
      TextView tvNoUse2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUse2 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use3;
      TextView tvNoUse3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUse3 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_org;
      TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.promotion_tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.promotion_tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.promotion_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned views.
      return new PromotionRvItemBusinessTemplateBinding((LinearLayout) rootView, tvNoUse1, tvNoUse2,
          tvNoUse3, tvOrg, tvService, tvSn, tvTitle);
    }
    // Example: a layout lacking promotion_tv_sn but containing the rest fails at the sixth lookup,
    // and the message carries the resource name ending in id/promotion_tv_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
