/*
 * Wraps the views of the promotion_pop_visit_customer layout: a close icon, a SmartRefreshLayout,
 * a RecyclerView and a search EditText under a LinearLayout root. It looks up the same four view
 * IDs as PromotionPopVisitAddressBinding and differs only in the layout it inflates. Both inflate
 * paths finish in bind, which either returns a binding with every view present or throws.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionPopVisitCustomerBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts rootView to LinearLayout, so any other root type raises
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SmartRefreshLayout popRefresh;

  @NonNull
  public final RecyclerView rvCustomer;

  @NonNull
  public final EditText tvSearch;

  public PromotionPopVisitCustomerBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull SmartRefreshLayout popRefresh, @NonNull RecyclerView rvCustomer,
      @NonNull EditText tvSearch) {
    this.root = root;
    this.ivClose = ivClose;
    this.popRefresh = popRefresh;
    this.rvCustomer = rvCustomer;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionPopVisitCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is added to it afterwards,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static PromotionPopVisitCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_pop_visit_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionPopVisitCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each assigns id first, so breaking out of this block
    // reports the earliest missing view.
    missingId: {
      id = R.id.promotion_iv_close;
      // Returns null when no descendant of rootView has this ID, which sends control to the
      // exception below.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.promotion_pop_refresh;
      SmartRefreshLayout popRefresh = ViewBindings.findChildViewById(rootView, id);
      if (popRefresh == null) {
        break missingId;
      }

      id = R.id.promotion_rv_customer;
      RecyclerView rvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomer == null) {
        break missingId;
      }

      id = R.id.promotion_tv_search;
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new PromotionPopVisitCustomerBinding((LinearLayout) rootView, ivClose, popRefresh,
          rvCustomer, tvSearch);
    }
    // Turns the numeric ID into its resource name, for example package:id/promotion_pop_refresh
    // when the refresh layout is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
