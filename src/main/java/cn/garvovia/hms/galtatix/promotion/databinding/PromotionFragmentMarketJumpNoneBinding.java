/*
 * Binds the promotion_fragment_market_jump_none layout: a NestedScrollView root holding a list and
 * a button. inflate creates the tree, and bind looks up rv_list and then tv_finish, failing on the
 * first one absent. The constructor then stores both with the cast root.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionFragmentMarketJumpNoneBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Button tvFinish;

  public PromotionFragmentMarketJumpNoneBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvList, @NonNull Button tvFinish) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentMarketJumpNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentMarketJumpNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so this method keeps a reference
    // to the layout root to bind. That step needs parent to be non-null.
    View root = inflater.inflate(R.layout.promotion_fragment_market_jump_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentMarketJumpNoneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the missing view. If rv_list
    // resolves and tv_finish does not, the exception reads "Missing required view with ID: "
    // followed by the full resource name of tv_finish.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      Button tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new PromotionFragmentMarketJumpNoneBinding((NestedScrollView) rootView, rvList,
          tvFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
