/*
 * Binds the promotion_view_market_head_menu layout: a LinearLayout root with two ImageViews,
 * btn_home and btn_menu, which are exposed for callers to attach click handling. inflate builds
 * the tree, adds it to a parent only when asked, and delegates to bind, which requires both ids.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionViewMarketHeadMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnMenu;

  private PromotionViewMarketHeadMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnHome, @NonNull ImageView btnMenu) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnMenu = btnMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionViewMarketHeadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionViewMarketHeadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_view_market_head_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionViewMarketHeadMenuBinding bind(@NonNull View rootView) {
    int id;
    // btn_home is checked before btn_menu. If both are missing, id still holds btn_home when the
    // block breaks, so the error names only that view.
    missingId: {
      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new PromotionViewMarketHeadMenuBinding((LinearLayout) rootView, btnHome, btnMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
