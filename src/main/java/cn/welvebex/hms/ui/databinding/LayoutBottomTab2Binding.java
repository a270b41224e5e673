/*
 * Binds the layout_bottom_tab2 layout, a ConstraintLayout root with a count badge, an icon and a
 * title, to typed final fields for one bottom-navigation tab. The inflate overloads create the
 * tree and pass it to bind. bind resolves the three children by ID in order and throws with the
 * resource name of the first one that is absent.
 */
package cn.welvebex.hms.ui.databinding;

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

import cn.welvebex.hms.ui.R;
import cn.garvovia.hms.galtatix.message.api.view.MessageNumView;

public final class LayoutBottomTab2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view with ID nav_tab_count must be a MessageNumView, or assigning the lookup result in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final MessageNumView tabCountView;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final TextView tabTitle;

  public LayoutBottomTab2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MessageNumView tabCountView, @NonNull ImageView tabImage,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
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
  public static LayoutBottomTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params to the
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTab2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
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

      // Reached only when all three lookups returned non-null views; the cast requires the
      // layout's root to be a ConstraintLayout.
      return new LayoutBottomTab2Binding((ConstraintLayout) rootView, tabCountView, tabImage,
          tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
