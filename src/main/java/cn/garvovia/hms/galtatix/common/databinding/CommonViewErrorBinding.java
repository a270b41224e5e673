/*
 * Wraps the common_view_error layout, whose FrameLayout root is the only view the binding keeps;
 * inflate builds the tree and hands it to bind, which checks and casts the root.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.common.R;

public final class CommonViewErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CommonViewErrorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to the parent in a
    // separate step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewErrorBinding bind(@NonNull View rootView) {
    // Guards at run time against a null root, which the annotation alone does not stop.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonViewErrorBinding((FrameLayout) rootView);
  }
}
