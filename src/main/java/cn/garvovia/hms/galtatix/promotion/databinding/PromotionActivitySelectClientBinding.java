/*
 * Binds promotion_activity_select_client. inflate builds the layout and passes its root to bind,
 * which resolves five children by id in order. bind returns them wrapped with the LinearLayout
 * root, or throws naming the first id it could not find.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.welvebex.hms.ui.view.EmptyView;
import cn.welvebex.hms.ui.view.SearchView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionActivitySelectClientBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Field names do not all match their ids: flLoading comes from fl_loading, but emptyView comes
   * from promotion_empty and refreshLayout from promotion_refresh, so look up the layout by id,
   * not by field name.
   */
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView searchView;

  /**
   * Stores the references unchanged; bind passes them only after all five lookups have succeeded.
   */
  public PromotionActivitySelectClientBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flLoading, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull SearchView searchView) {
    this.root = root;
    this.flLoading = flLoading;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionActivitySelectClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivitySelectClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's LayoutParams. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.promotion_activity_select_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivitySelectClientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id records the lookup in progress, so a break leaves it set to the missing view's id for the
    // message after the block.
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      // PromotionActivityServeListBinding also looks up promotion_empty and promotion_refresh.
      // Lookups are confined to rootView's subtree, so the two layouts do not interfere.
      id = R.id.promotion_empty;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.promotion_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; any other class fails here with
      // ClassCastException.
      return new PromotionActivitySelectClientBinding((LinearLayout) rootView, flLoading, emptyView,
          refreshLayout, rvList, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
