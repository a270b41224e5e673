/*
 * Binds the promotion_fragment_biz_jump_new layout to one final field per view: a LinearLayout
 * root holding two TextViews, a nested LinearLayout, a Button and a ViewPager2. Both inflate
 * overloads funnel into bind, so the same lookup and failure rules apply whether the caller
 * inflates here or passes in a root inflated elsewhere. Each field type must match the class
 * declared for that id in the layout. findChildViewById returns the view as the requested type, so
 * a mismatched widget surfaces as a ClassCastException in bind.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionFragmentBizJumpNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btLast;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final Button tvFirstNext;

  @NonNull
  public final ViewPager2 vpPage;

  public PromotionFragmentBizJumpNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btLast, @NonNull TextView btNext, @NonNull LinearLayout llMenu,
      @NonNull Button tvFirstNext, @NonNull ViewPager2 vpPage) {
    this.rootView = rootView;
    this.btLast = btLast;
    this.btNext = btNext;
    this.llMenu = llMenu;
    this.tvFirstNext = tvFirstNext;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentBizJumpNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentBizJumpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still supplies layout
    // params for the root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.promotion_fragment_biz_jump_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentBizJumpNewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      // Ids are checked in this sequence. With several ids absent, only the first one in this
      // order (bt_last before bt_next, and so on) is named in the exception.
      id = R.id.bt_last;
      TextView btLast = ViewBindings.findChildViewById(rootView, id);
      if (btLast == null) {
        break missingId;
      }

      id = R.id.bt_next;
      TextView btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tv_first_next;
      Button tvFirstNext = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNext == null) {
        break missingId;
      }

      id = R.id.vp_page;
      ViewPager2 vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A different root type throws
      // ClassCastException here rather than a missing-view error.
      return new PromotionFragmentBizJumpNewBinding((LinearLayout) rootView, btLast, btNext, llMenu,
          tvFirstNext, vpPage);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, so a missing vp_page yields a name ending in
    // id/vp_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
