/*
 * Binds the promotion_fragment_biz_no_jump layout, a RelativeLayout root holding a second
 * RelativeLayout, a RecyclerView and two TextViews. inflate creates the root from the layout
 * resource and delegates to bind. bind resolves the four children by id before the constructor
 * stores them in final fields. The binding is all-or-nothing: either every listed child exists and
 * an instance is returned, or an exception names the first id not found.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionFragmentBizNoJumpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvFinish;

  public PromotionFragmentBizNoJumpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvList, @NonNull TextView tvDel,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.rlBottom = rlBottom;
    this.rvList = rvList;
    this.tvDel = tvDel;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentBizNoJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentBizNoJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_fragment_biz_no_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentBizNoJumpBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // The field rlBottom is filled from the id promotion_rl_bottom, so field names do not always
      // equal resource id names. Renaming the id in the layout means changing this line.
      id = R.id.promotion_rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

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

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      return new PromotionFragmentBizNoJumpBinding((RelativeLayout) rootView, rlBottom, rvList,
          tvDel, tvFinish);
    }
    // If promotion_rl_bottom and rv_list are both present but tv_del is absent, the break leaves
    // id at R.id.tv_del, and tv_finish is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
