/*
 * Wraps the promotion_activity_record_search layout. inflate builds the view tree and hands its
 * root to bind, and code that already has an inflated root can call bind directly, so both paths
 * pass the same missing-view check. bind looks up twenty-two children by id and returns an
 * instance that holds them as final fields. An instance keeps no other state.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionActivityRecordSearchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * bind fills each child field below from an id with the promotion_ prefix. None is null once an
   * instance exists, because bind throws before it constructs if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout ctlCustomer;

  @NonNull
  public final ConstraintLayout ctlDay;

  @NonNull
  public final ConstraintLayout ctlDrug;

  @NonNull
  public final ConstraintLayout ctlXiangmu;

  @NonNull
  public final ImageView ivNoUse1;

  @NonNull
  public final ImageView ivNoUse2;

  @NonNull
  public final ImageView ivNoUse3;

  @NonNull
  public final ImageView ivNoUse4;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDrug;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvEndDayTitle;

  @NonNull
  public final TextView tvNoUse1;

  @NonNull
  public final TextView tvNoUse2;

  @NonNull
  public final TextView tvNoUse3;

  @NonNull
  public final TextView tvNoUse4;

  @NonNull
  public final TextView tvStartDay;

  @NonNull
  public final TextView tvStartDayTitle;

  @NonNull
  public final TextView tvXiangmu;

  public PromotionActivityRecordSearchBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout ctlCustomer, @NonNull ConstraintLayout ctlDay,
      @NonNull ConstraintLayout ctlDrug, @NonNull ConstraintLayout ctlXiangmu,
      @NonNull ImageView ivNoUse1, @NonNull ImageView ivNoUse2, @NonNull ImageView ivNoUse3,
      @NonNull ImageView ivNoUse4, @NonNull LinearLayout llBottom, @NonNull TextView tvBack,
      @NonNull TextView tvConfirm, @NonNull TextView tvCustomer, @NonNull TextView tvDrug,
      @NonNull TextView tvEndDay, @NonNull TextView tvEndDayTitle, @NonNull TextView tvNoUse1,
      @NonNull TextView tvNoUse2, @NonNull TextView tvNoUse3, @NonNull TextView tvNoUse4,
      @NonNull TextView tvStartDay, @NonNull TextView tvStartDayTitle,
      @NonNull TextView tvXiangmu) {
    this.root = root;
    this.ctlCustomer = ctlCustomer;
    this.ctlDay = ctlDay;
    this.ctlDrug = ctlDrug;
    this.ctlXiangmu = ctlXiangmu;
    this.ivNoUse1 = ivNoUse1;
    this.ivNoUse2 = ivNoUse2;
    this.ivNoUse3 = ivNoUse3;
    this.ivNoUse4 = ivNoUse4;
    this.llBottom = llBottom;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.tvCustomer = tvCustomer;
    this.tvDrug = tvDrug;
    this.tvEndDay = tvEndDay;
    this.tvEndDayTitle = tvEndDayTitle;
    this.tvNoUse1 = tvNoUse1;
    this.tvNoUse2 = tvNoUse2;
    this.tvNoUse3 = tvNoUse3;
    this.tvNoUse4 = tvNoUse4;
    this.tvStartDay = tvStartDay;
    this.tvStartDayTitle = tvStartDayTitle;
    this.tvXiangmu = tvXiangmu;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams from a container and nothing
   * is attached; the caller places getRoot() itself.
   */
  @NonNull
  public static PromotionActivityRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only lets the inflater build
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.promotion_activity_record_search, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each expected child in a fixed order and stops at the first one not found.
   * ViewBindings.findChildViewById searches below rootView, not rootView itself, so an id on the
   * root element does not count.
   */
  @NonNull
  public static PromotionActivityRecordSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A break skips the constructor call and reaches the throw with id still holding the failed
    // lookup's id. For example, if promotion_ctl_customer is found but promotion_ctl_day is not,
    // id equals R.id.promotion_ctl_day when the block is left, and the message names that entry.
    missingId: {
      id = R.id.promotion_ctl_customer;
      // The generic result is cast to the variable's type on assignment, so a view with this id
      // but of another class raises ClassCastException rather than the missing-view error.
      ConstraintLayout ctlCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ctlCustomer == null) {
        break missingId;
      }

      id = R.id.promotion_ctl_day;
      ConstraintLayout ctlDay = ViewBindings.findChildViewById(rootView, id);
      if (ctlDay == null) {
        break missingId;
      }

      id = R.id.promotion_ctl_drug;
      ConstraintLayout ctlDrug = ViewBindings.findChildViewById(rootView, id);
      if (ctlDrug == null) {
        break missingId;
      }

      id = R.id.promotion_ctl_xiangmu;
      ConstraintLayout ctlXiangmu = ViewBindings.findChildViewById(rootView, id);
      if (ctlXiangmu == null) {
        break missingId;
      }

      id = R.id.promotion_iv_no_use1;
      ImageView ivNoUse1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUse1 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_no_use2;
      ImageView ivNoUse2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUse2 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_no_use3;
      ImageView ivNoUse3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUse3 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_no_use4;
      ImageView ivNoUse4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoUse4 == null) {
        break missingId;
      }

      id = R.id.promotion_ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.promotion_tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.promotion_tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = R.id.promotion_tv_end_day;
      TextView tvEndDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.promotion_tv_end_day_title;
      TextView tvEndDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDayTitle == null) {
        break missingId;
      }

      id = R.id.promotion_tv_no_use1;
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

      id = R.id.promotion_tv_no_use4;
      TextView tvNoUse4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUse4 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_start_day;
      TextView tvStartDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDay == null) {
        break missingId;
      }

      id = R.id.promotion_tv_start_day_title;
      TextView tvStartDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDayTitle == null) {
        break missingId;
      }

      id = R.id.promotion_tv_xiangmu;
      TextView tvXiangmu = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangmu == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The cast requires the layout's
      // root element to be a RelativeLayout.
      return new PromotionActivityRecordSearchBinding((RelativeLayout) rootView, ctlCustomer,
          ctlDay, ctlDrug, ctlXiangmu, ivNoUse1, ivNoUse2, ivNoUse3, ivNoUse4, llBottom, tvBack,
          tvConfirm, tvCustomer, tvDrug, tvEndDay, tvEndDayTitle, tvNoUse1, tvNoUse2, tvNoUse3,
          tvNoUse4, tvStartDay, tvStartDayTitle, tvXiangmu);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows which id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind are not forced to handle
    // it; a layout that lacks an expected id fails at its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
