/*
 * Binds the layout_item_bottom layout, a ConstraintLayout holding a tab count view, a tab image
 * and a tab title, to typed fields. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the three children by id and reports the first one absent.
 */
package cn.welvebex.hms.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvebex.hms.common.R;
import cn.garvovia.hms.galtatix.message.api.view.MessageNumView;

public final class LayoutItemBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MessageNumView tabCount;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final TextView tabTitle;

  public LayoutItemBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageNumView tabCount, @NonNull ImageView tabImg, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabCount = tabCount;
    this.tabImg = tabImg;
    this.tabTitle = tabTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params but leaves attaching to
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order count, image, title, and id is reassigned before each one. If the
   * count and image are found but nav_tab_title is not, the break leaves id at R.id.nav_tab_title
   * and the exception names that resource.
   */
  @NonNull
  public static LayoutItemBottomBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, reported if that view is missing
    int id;
    missingId: {
      id = R.id.nav_tab_count;
      MessageNumView tabCount = ViewBindings.findChildViewById(rootView, id);
      if (tabCount == null) {
        break missingId;
      }

      id = R.id.nav_tab_img;
      ImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.nav_tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Returned only when all three children exist. rootView must be a ConstraintLayout or this
      // cast fails.
      return new LayoutItemBottomBinding((ConstraintLayout) rootView, tabCount, tabImg, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
