/*
 * Binds the layout_bottom_tab layout, whose ConstraintLayout root holds a content LinearLayout
 * plus a count badge, an icon and a title, to typed final fields for one tab. It differs from
 * LayoutBottomTab2Binding only by the extra contentLayout field, which bind resolves first.
 * Callers either inflate a new tree or bind an existing one. Both paths yield a binding whose five
 * fields are all non-null, or a NullPointerException naming the missing ID.
 */
package cn.welvebex.hms.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvebex.hms.ui.R;
import cn.garvovia.hms.galtatix.message.api.view.MessageNumView;

public final class LayoutBottomTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MessageNumView tabCountView;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final TextView tabTitle;

  public LayoutBottomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull MessageNumView tabCountView,
      @NonNull ImageView tabImage, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabCountView = tabCountView;
    this.tabImage = tabImage;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to resolve against, so the
    // root carries no layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent even when not attached. Adding happens separately
    // below, so the returned binding is the same in both cases.
    View root = inflater.inflate(R.layout.layout_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTabBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // id is updated before every lookup, so on a break it names the view that failed. With
    // nav_ll_content present but nav_tab_img missing, the message names nav_tab_img even if
    // nav_tab_title is also absent.
    missingId: {
      id = R.id.nav_ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nav_tab_count;
      MessageNumView tabCountView = ViewBindings.findChildViewById(rootView, id);
      if (tabCountView == null) {
        break missingId;
      }

      id = R.id.nav_tab_img;
      ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.nav_tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new LayoutBottomTabBinding((ConstraintLayout) rootView, contentLayout, tabCountView,
          tabImage, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
