/*
 * Gives a list screen typed references to a refresh layout, a RecyclerView and a SearchView from
 * the cn.welvebex.hms.ui.view package. The inflate overloads load the layout and pass the root to
 * bind. bind finds the three views under a LinearLayout root, or throws, naming the first one it
 * cannot find.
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

public final class PromotionActivityCsoListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field name differs from its resource ID: uRefresh comes from u_refresh, rvCompany from
   * u_rv_company, and search from u_search.
   */
  @NonNull
  public final SmartRefreshLayout uRefresh;

  @NonNull
  public final RecyclerView rvCompany;

  @NonNull
  public final SearchView search;

  public PromotionActivityCsoListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout uRefresh, @NonNull RecyclerView rvCompany,
      @NonNull SearchView search) {
    this.rootView = rootView;
    this.uRefresh = uRefresh;
    this.rvCompany = rvCompany;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityCsoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityCsoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the root is added by
    // hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.promotion_activity_cso_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityCsoListBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to that view's ID.
    missingId: {
      id = R.id.u_refresh;
      SmartRefreshLayout uRefresh = ViewBindings.findChildViewById(rootView, id);
      if (uRefresh == null) {
        break missingId;
      }

      id = R.id.u_rv_company;
      RecyclerView rvCompany = ViewBindings.findChildViewById(rootView, id);
      if (rvCompany == null) {
        break missingId;
      }

      id = R.id.u_search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top element is of
      // another type.
      return new PromotionActivityCsoListBinding((LinearLayout) rootView, uRefresh, rvCompany,
          search);
    }
    // The ID is converted to its resource name so the message identifies the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
