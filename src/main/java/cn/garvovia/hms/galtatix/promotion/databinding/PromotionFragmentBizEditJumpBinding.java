/*
 * Holds typed references to the views of the promotion_fragment_biz_edit_jump layout: a
 * NestedScrollView root with a RecyclerView and a TextView below it. Callers either inflate the
 * layout through one of the two inflate methods or hand an already inflated root to bind. Both
 * paths end in bind, which looks up each child id in a fixed order and stops at the first one
 * absent. The fields are final and set once by the constructor, so a binding keeps pointing at the
 * same view instances for its lifetime.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionFragmentBizEditJumpBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDel;

  public PromotionFragmentBizEditJumpBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentBizEditJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentBizEditJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind runs on a detached view. When attachToParent
    // is true the root is added afterwards, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.promotion_fragment_biz_edit_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentBizEditJumpBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      return new PromotionFragmentBizEditJumpBinding((NestedScrollView) rootView, rvList, tvDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
