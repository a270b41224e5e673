/*
 * Inflates the loading container layout and binds three required ViewStubs for the empty, error
 * and loading states under a FrameLayout root. inflate leads to bind, which checks the stubs in
 * order and throws on the first one missing, so a returned binding always holds all three stubs.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.R;

/**
 * A view binding for a layout.
 * Contains a {@link FrameLayout}
 * and the following named views:
 * {@link #emptyStub}, {@link #errorStub}, {@link #loadingStub}
 */
public final class CommonContainerLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final ViewStub loadingStub;

  /**
   * Holds the stubs without checks; bind ensures each is present before constructing.
   */
  public CommonContainerLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub emptyStub, @NonNull ViewStub errorStub,
      @NonNull ViewStub loadingStub) {
    this.rootView = rootView;
    this.emptyStub = emptyStub;
    this.errorStub = errorStub;
    this.loadingStub = loadingStub;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonContainerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonContainerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the root is attached separately, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.common_container_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonContainerLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception below names whichever stub was missing first.
    missingId: {
      id = R.id.vstub_empty;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.vstub_error;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.vstub_loading;
      ViewStub loadingStub = ViewBindings.findChildViewById(rootView, id);
      if (loadingStub == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast fails.
      return new CommonContainerLoadingBinding((FrameLayout) rootView, emptyStub, errorStub,
          loadingStub);
    }
    // Converts the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
