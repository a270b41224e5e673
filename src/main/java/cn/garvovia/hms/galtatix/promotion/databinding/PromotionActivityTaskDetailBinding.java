/*
 * Gives typed access to the task-detail layout, whose root view is itself a SmartRefreshLayout
 * wrapping a RecyclerView. Both inflate overloads build the view tree and pass its root to bind.
 * bind casts the root, looks up the one required child by id and returns a holder whose fields are
 * fixed from then on. Callers that inflated the layout themselves can call bind directly on that
 * root.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the promotion_activity_task_detail layout, whose root is itself the SmartRefreshLayout;
 * rootView and promotionRefresh are the same object.
 */
public final class PromotionActivityTaskDetailBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout promotionRefresh;

  /**
   * Found by id among the root's descendants rather than taken from the root, so the layout must
   * give the list the id promotion_rv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public PromotionActivityTaskDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout promotionRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.promotionRefresh = promotionRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the call returns the inflated layout root, which
    // bind needs; with true the parent would be returned instead. The parent still supplies layout
    // params for the new root.
    View root = inflater.inflate(R.layout.promotion_activity_task_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityTaskDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      // The root doubles as the refresh field, so it is cast here instead of being looked up; a
      // root of any other type throws ClassCastException before any child lookup runs.
      SmartRefreshLayout promotionRefresh = (SmartRefreshLayout) rootView;

      id = R.id.promotion_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PromotionActivityTaskDetailBinding((SmartRefreshLayout) rootView, promotionRefresh,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
