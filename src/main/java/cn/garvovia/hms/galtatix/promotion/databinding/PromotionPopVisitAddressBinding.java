/*
 * Wraps the views of the promotion_pop_visit_address layout, giving typed access to a close icon,
 * a SmartRefreshLayout, a RecyclerView and a search EditText under a LinearLayout root. Both
 * inflate overloads end in bind, which looks up each child by ID and throws if any one is absent,
 * so a constructed instance holds all five views.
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

public final class PromotionPopVisitAddressBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind casts the passed view to LinearLayout, so a root of
   * another type raises ClassCastException.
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

  public PromotionPopVisitAddressBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static PromotionPopVisitAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionPopVisitAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the inflater then only uses parent to
    // build the root's layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.promotion_pop_visit_address, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionPopVisitAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, in the order listed.
    missingId: {
      id = R.id.promotion_iv_close;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no match exists.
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

      return new PromotionPopVisitAddressBinding((LinearLayout) rootView, ivClose, popRefresh,
          rvCustomer, tvSearch);
    }
    // Example: if only the search field is absent, id is R.id.promotion_tv_search and
    // getResourceName gives a name of the form package:id/promotion_tv_search for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
