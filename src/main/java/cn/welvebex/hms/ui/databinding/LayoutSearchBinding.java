/*
 * Binds the layout_search layout, a LinearLayout root with an input field, a clear icon, a search
 * icon and a search text, to typed final fields. The inflate overloads create the view tree and
 * delegate to bind. bind resolves the four children in a fixed order and stops at the first
 * missing one, throwing a NullPointerException that carries its resource name.
 */
package cn.welvebex.hms.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvebex.hms.ui.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields, constructor parameters, lookup steps and constructor arguments all follow the same
   * order, so a view added to the layout needs all four kept in step.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView searchText;

  public LayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText,
      @NonNull ImageView clearImage, @NonNull ImageView searchImage, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.clearImage = clearImage;
    this.searchImage = searchImage;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root pick up the parent's layout params, which
    // addView then uses.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new LayoutSearchBinding((LinearLayout) rootView, searchEditText, clearImage,
          searchImage, searchText);
    }
    // For example, if iv_search were absent, the message would read "Missing required view with
    // ID: " followed by the package-qualified iv_search name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
