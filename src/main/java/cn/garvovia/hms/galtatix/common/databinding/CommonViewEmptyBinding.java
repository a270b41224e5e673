/*
 * Wraps the common_view_empty layout, a LinearLayout with no referenced children, so a binding
 * holds only its root; inflate builds the tree and passes it to bind, which checks and casts that
 * root.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.common.R;

public final class CommonViewEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CommonViewEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added afterwards when
    // attachToParent is true, and in that case the parent must not be null.
    View root = inflater.inflate(R.layout.common_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here instead of being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonViewEmptyBinding((LinearLayout) rootView);
  }
}
