/*
 * Inflates the activity container layout and binds its two required children: a FrameLayout that
 * holds content and a ViewStub for the title. Both inflate overloads end in bind, which checks
 * each id in turn and throws if either view is absent.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.R;

/**
 * A view binding for a layout.
 * Contains a {@link LinearLayout}
 * and the following named views:
 * {@link #flContent}, {@link #vbTitle}
 */
public final class CommonActivityContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ViewStub vbTitle;

  /**
   * Stores the views without checking them; bind is the path that verifies they exist.
   */
  public CommonActivityContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ViewStub vbTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.vbTitle = vbTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // root by hand; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.common_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so leaving the labeled block reports the first missing
    // view.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.vb_title;
      ViewStub vbTitle = ViewBindings.findChildViewById(rootView, id);
      if (vbTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the layout's root.
      return new CommonActivityContainerBinding((LinearLayout) rootView, flContent, vbTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
