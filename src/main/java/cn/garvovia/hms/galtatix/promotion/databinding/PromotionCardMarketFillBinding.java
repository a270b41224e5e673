/*
 * Binds the promotion_card_market_fill layout: an InterceptLinearLayout root with a RecyclerView
 * list, an edit TextView and a subtitle TextView. Both inflate methods inflate the layout and pass
 * the root to bind. bind looks the three children up in order and creates the binding only once
 * all exist; otherwise it throws naming the first ID not found. The binding sets no adapter or
 * data on the list.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardMarketFillBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final RecyclerView rvFillList;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardMarketFillBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull RecyclerView rvFillList, @NonNull TextView tvEdit,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.rvFillList = rvFillList;
    this.tvEdit = tvEdit;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMarketFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMarketFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends the inflated root its layout params; the addView afterwards attaches it only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_card_market_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMarketFillBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // Lookups run rv_fill_list, tv_edit, tv_subtitle; a break leaves id at the failing one, e.g.
    // R.id.tv_edit if the list exists but the edit view does not.
    missingId: {
      id = R.id.rv_fill_list;
      RecyclerView rvFillList = ViewBindings.findChildViewById(rootView, id);
      if (rvFillList == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root must be an InterceptLinearLayout, or this cast throws ClassCastException.
      return new PromotionCardMarketFillBinding((InterceptLinearLayout) rootView, rvFillList,
          tvEdit, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
