/*
 * Wraps the common_view_loading layout, a FrameLayout containing one ContentLoadingProgressBar,
 * and exposes both views. inflate creates the tree and calls bind. bind resolves the progress bar
 * by ID and, if it is absent, throws with that ID's resource name.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.R;

public final class CommonViewLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  public CommonViewLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by hand below; the parent only lends its
    // layout parameters, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.common_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewLoadingBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    // With a single lookup, a break here always leaves id set to R.id.loading, so that is the only
    // resource name the exception can report.
    missingId: {
      id = R.id.loading;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException
      // after the progress bar was found.
      return new CommonViewLoadingBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
