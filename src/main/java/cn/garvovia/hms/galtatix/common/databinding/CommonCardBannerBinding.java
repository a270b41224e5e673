/*
 * Inflates the card banner layout and binds its one required child, a Banner, to a
 * ConstraintLayout root. inflate funnels into bind, which throws naming the id when the banner is
 * not found.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.R;

import com.youth.banner.Banner;

/**
 * A view binding for a layout.
 * Contains a {@link ConstraintLayout}
 * and the following named views:
 * {@link #banner}
 */
public final class CommonCardBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Stores the views as given; bind is where presence is checked.
   */
  public CommonCardBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.common_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCardBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded first so the exception below can name it.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast fails.
      return new CommonCardBannerBinding((ConstraintLayout) rootView, banner);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
