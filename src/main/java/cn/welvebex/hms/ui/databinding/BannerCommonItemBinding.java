/*
 * Wraps the single ImageView that forms the whole banner_common_item layout, giving callers a
 * typed handle from either a fresh inflation or an already inflated view. Both inflate overloads
 * end in bind, which does no child lookups because an ImageView root holds no children; it only
 * checks for null and casts.
 */
package cn.welvebex.hms.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.welvebex.hms.ui.R;

public final class BannerCommonItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public BannerCommonItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_common_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerCommonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BannerCommonItemBinding((ImageView) rootView);
  }
}
