/*
 * Holds typed references to the views of the promotion_fragment_record_jump layout. inflate builds
 * the tree and passes it to bind, which looks up bt_last, bt_next, ll_menu, tv_first_next and
 * vp_page in that order. bind then hands them, with the root cast to LinearLayout, to the
 * constructor. The ids and field types match those bound for promotion_fragment_market_jump, but
 * the two classes read different layouts.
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

public final class PromotionFragmentRecordJumpBinding implements ViewBinding {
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

  public PromotionFragmentRecordJumpBinding(@NonNull LinearLayout rootView,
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
  public static PromotionFragmentRecordJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentRecordJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated root rather than parent. The
    // root is added by hand when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.promotion_fragment_record_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentRecordJumpBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id at the first missing view. For example, when every view
    // except vp_page is found, the exception names vp_page.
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
      // The generic lookup result is cast to Button on assignment, so a tv_first_next of another
      // view type throws ClassCastException here.
      Button tvFirstNext = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNext == null) {
        break missingId;
      }

      id = R.id.vp_page;
      ViewPager2 vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast.
      return new PromotionFragmentRecordJumpBinding((LinearLayout) rootView, btLast, btNext,
          llMenu, tvFirstNext, vpPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
