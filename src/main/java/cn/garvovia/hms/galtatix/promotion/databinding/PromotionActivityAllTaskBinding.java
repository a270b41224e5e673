/*
 * Binds the all-task screen's layout, whose root is a SmartRefreshLayout, to the single
 * RecyclerView it must contain. inflate builds the tree and hands it to bind, which either returns
 * the binding or throws naming the missing id.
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

public final class PromotionActivityAllTaskBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public PromotionActivityAllTaskBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionActivityAllTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionActivityAllTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.promotion_activity_all_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionActivityAllTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_list is the only required child, so when it is absent id still equals R.id.rv_list in
      // the error message.
      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to SmartRefreshLayout, so the layout's top-level view must have that type
      // or ClassCastException follows.
      return new PromotionActivityAllTaskBinding((SmartRefreshLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
