/*
 * Gives the home screen typed references to its views under a LinearLayout root. The inflate
 * overloads load the layout and pass the root to bind. bind finds five required views: a loading
 * frame, a close icon, a refresh layout, a RecyclerView and a title. If any of them is absent, it
 * throws and names the first missing ID.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionActivityHomeBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top element must have that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivClose;

  /**
   * Bound from R.id.promotion_refresh. The other four fields come from IDs without the promotion_
   * prefix.
   */
  @NonNull
  public final SmartRefreshLayout promotionRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public PromotionActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivClose,
      @NonNull SmartRefreshLayout promotionRefresh, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.ivClose = ivClose;
    this.promotionRefresh = promotionRefresh;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static PromotionActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if fl_loading and
    // iv_close exist but promotion_refresh does not, id equals R.id.promotion_refresh when the
    // throw is reached.
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.promotion_refresh;
      SmartRefreshLayout promotionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (promotionRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all five views are found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PromotionActivityHomeBinding((LinearLayout) rootView, flLoading, ivClose,
          promotionRefresh, rvList, tvTitle);
    }
    // The ID is turned into its resource name so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
