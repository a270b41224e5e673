/*
 * Gives typed access to the visit-customer screen: a LinearLayout root holding a
 * SmartRefreshLayout, a company RecyclerView and a SearchView. inflate builds the view tree and
 * hands the root to bind. bind finds the three children by id in a fixed order and either returns
 * a complete binding or throws naming the first absent id. Fields are final and set once, so a
 * binding always refers to the tree it was built from; a newly inflated tree needs a new binding.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvebex.hms.ui.view.SearchView;
import cn.garvovia.hms.galtatix.promotion.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionActivityVisitCustomerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout uRefresh;

  @NonNull
  public final RecyclerView uRvCompany;

  @NonNull
  public final SearchView searchView;

  public PromotionActivityVisitCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout uRefresh, @NonNull RecyclerView uRvCompany,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.uRefresh = uRefresh;
    this.uRvCompany = uRvCompany;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityVisitCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityVisitCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // still returning the inflated root itself; a true attachToParent then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.promotion_activity_visit_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityVisitCustomerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      // Lookups run refresh, list, then search. If both u_refresh and u_search are absent, the
      // exception names only u_refresh.
      id = R.id.u_refresh;
      SmartRefreshLayout uRefresh = ViewBindings.findChildViewById(rootView, id);
      if (uRefresh == null) {
        break missingId;
      }

      id = R.id.u_rv_company;
      RecyclerView uRvCompany = ViewBindings.findChildViewById(rootView, id);
      if (uRvCompany == null) {
        break missingId;
      }

      id = R.id.u_search;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a layout that is missing a child
      // reports the missing id even when its root is not a LinearLayout.
      return new PromotionActivityVisitCustomerBinding((LinearLayout) rootView, uRefresh,
          uRvCompany, searchView);
    }
    // getResourceName yields the full resource name in the form package:id/entry, which the
    // message below appends; an id unknown to the resources would throw here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
