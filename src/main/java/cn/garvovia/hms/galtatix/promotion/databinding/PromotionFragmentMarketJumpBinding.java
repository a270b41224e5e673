/*
 * Holds typed references to the views of the promotion_fragment_market_jump layout, so callers
 * don't repeat id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves five required children by id, casts the root to LinearLayout and passes all of them to
 * the constructor. Callers then reach the views through the final fields, and getRoot returns the
 * root that was bound.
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

public final class PromotionFragmentMarketJumpBinding implements ViewBinding {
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

  public PromotionFragmentMarketJumpBinding(@NonNull LinearLayout rootView,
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
  public static PromotionFragmentMarketJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentMarketJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because LayoutInflater returns the parent instead of the
    // inflated view when it attaches, and bind needs the layout's own root. The view is added by
    // hand afterwards, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_fragment_market_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentMarketJumpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first absent view. For example, if bt_last and bt_next resolve but ll_menu does
    // not, the exception below names ll_menu.
    missingId: {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new PromotionFragmentMarketJumpBinding((LinearLayout) rootView, btLast, btNext,
          llMenu, tvFirstNext, vpPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
