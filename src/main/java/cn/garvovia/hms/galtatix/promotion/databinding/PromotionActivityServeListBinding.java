/*
 * Binds promotion_activity_serve_list, whose FrameLayout root holds four required children found
 * by id. inflate reaches bind after inflating the layout. bind resolves the children in order and
 * either returns an instance holding them or throws a NullPointerException naming the first id not
 * found.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.welvebex.hms.ui.view.EmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PromotionActivityServeListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as plain View, so bind accepts any view class for bt_add; callers that need a narrower
   * type must cast.
   */
  @NonNull
  public final View btAdd;

  @NonNull
  public final EmptyView promotionEmpty;

  @NonNull
  public final SmartRefreshLayout promotionRefresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Keeps the references unchanged; bind passes them once all four lookups have found a view.
   */
  public PromotionActivityServeListBinding(@NonNull FrameLayout root, @NonNull View btAdd,
      @NonNull EmptyView promotionEmpty, @NonNull SmartRefreshLayout promotionRefresh,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.btAdd = btAdd;
    this.promotionEmpty = promotionEmpty;
    this.promotionRefresh = promotionRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionActivityServeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityServeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, if given, only supplies the root's LayoutParams, and
    // attachToParent set to true requires it to be non-null.
    View root = inflater.inflate(R.layout.promotion_activity_serve_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityServeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A break leaves the block at the first null lookup, with id naming that view for the message
    // below.
    missingId: {
      id = R.id.bt_add;
      View btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      // The select-client layout uses promotion_empty and promotion_refresh too. Lookups stay
      // within rootView, so each binding finds its own views.
      id = R.id.promotion_empty;
      EmptyView promotionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (promotionEmpty == null) {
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

      // Requires a FrameLayout root element; any other root class throws ClassCastException on
      // this cast.
      return new PromotionActivityServeListBinding((FrameLayout) rootView, btAdd, promotionEmpty,
          promotionRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
