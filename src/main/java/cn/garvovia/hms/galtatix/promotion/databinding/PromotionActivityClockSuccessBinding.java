/*
 * Gives the clock-success screen typed references to its views. Either inflate overload loads the
 * layout and passes the root to bind. bind finds nine required views under a RelativeLayout root
 * and puts them into final fields. Most resource IDs carry a promotion_ prefix that the field
 * names drop; ctl_cso is the one exception. When a field's view is hard to trace, compare it
 * against the lookup in bind rather than trusting a name match.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionActivityClockSuccessBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so the layout's top element must be of that
   * type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout ctlCso;

  @NonNull
  public final LinearLayout llTimeAndAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCso;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public PromotionActivityClockSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ctlCso, @NonNull LinearLayout llTimeAndAddress,
      @NonNull TextView tvAddress, @NonNull TextView tvApply, @NonNull TextView tvCso,
      @NonNull TextView tvRecords, @NonNull TextView tvStar, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlCso = ctlCso;
    this.llTimeAndAddress = llTimeAndAddress;
    this.tvAddress = tvAddress;
    this.tvApply = tvApply;
    this.tvCso = tvCso;
    this.tvRecords = tvRecords;
    this.tvStar = tvStar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calling inflate this way attaches the root to no parent and gives it no layout params from a
   * container.
   */
  @NonNull
  public static PromotionActivityClockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityClockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens separately, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_activity_clock_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityClockSuccessBinding bind(@NonNull View rootView) {
    // id keeps the most recent lookup's ID. The throw below uses it to name the view that is
    // absent.
    int id;
    // Lookups run in a fixed order and stop at the first null. If several views are missing, only
    // the first one in this order is reported.
    missingId: {
      id = R.id.ctl_cso;
      ConstraintLayout ctlCso = ViewBindings.findChildViewById(rootView, id);
      if (ctlCso == null) {
        break missingId;
      }

      // The field is called llTimeAndAddress while the resource ID keeps the promotion_ prefix.
      // The same split holds for every lookup after this one.
      id = R.id.promotion_ll_time_and_address;
      LinearLayout llTimeAndAddress = ViewBindings.findChildViewById(rootView, id);
      if (llTimeAndAddress == null) {
        break missingId;
      }

      id = R.id.promotion_tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.promotion_tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.promotion_tv_cso;
      TextView tvCso = ViewBindings.findChildViewById(rootView, id);
      if (tvCso == null) {
        break missingId;
      }

      id = R.id.promotion_tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.promotion_tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.promotion_tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.promotion_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Control gets here only when all nine views were found. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new PromotionActivityClockSuccessBinding((RelativeLayout) rootView, ctlCso,
          llTimeAndAddress, tvAddress, tvApply, tvCso, tvRecords, tvStar, tvTime, tvTitle);
    }
    // The resource name, not the raw integer, goes into the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
