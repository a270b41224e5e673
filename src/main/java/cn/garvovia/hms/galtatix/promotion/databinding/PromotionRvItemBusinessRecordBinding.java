/*
 * Binds one row of the promotion_rv_item_business_record layout: a selection icon, an inner
 * LinearLayout and five text views for customer, drug, status, time and the tvXiangmu field.
 * Inflation goes through bind, which resolves the seven children by ID in a fixed order and throws
 * a NullPointerException naming the first absent one. The resulting object only holds view
 * references and sets no content.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionRvItemBusinessRecordBinding implements ViewBinding {
  /**
   * The row's top view, obtained by casting rootView in bind; it is a separate view from llRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Found with findChildViewById, which searches only below rootView, so this must be a descendant
   * of root and cannot be root itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDrug;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiangmu;

  public PromotionRvItemBusinessRecordBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llRoot, @NonNull TextView tvCustomer,
      @NonNull TextView tvDrug, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvXiangmu) {
    this.root = root;
    this.ivSelect = ivSelect;
    this.llRoot = llRoot;
    this.tvCustomer = tvCustomer;
    this.tvDrug = tvDrug;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvXiangmu = tvXiangmu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionRvItemBusinessRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the row layout params from the container, such as
   * a RecyclerView, without adding it; addView happens only when attachToParent is true and needs
   * a non-null parent.
   */
  @NonNull
  public static PromotionRvItemBusinessRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_rv_item_business_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemBusinessRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.promotion_iv_select;
      // Each lookup returns null when no view with that ID exists under rootView.
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.promotion_ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.promotion_tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.promotion_tv_drug;
      TextView tvDrug = ViewBindings.findChildViewById(rootView, id);
      if (tvDrug == null) {
        break missingId;
      }

      id = R.id.promotion_tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.promotion_tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.promotion_tv_xiangmu;
      TextView tvXiangmu = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangmu == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the root cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new PromotionRvItemBusinessRecordBinding((LinearLayout) rootView, ivSelect, llRoot,
          tvCustomer, tvDrug, tvStatus, tvTime, tvXiangmu);
    }
    // Example: with status, time and tvXiangmu all missing, the first failure stops the search, so
    // the message names promotion_tv_status only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
