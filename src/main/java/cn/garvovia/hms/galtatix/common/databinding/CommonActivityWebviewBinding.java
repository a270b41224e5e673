/*
 * Inflates the web view screen layout and binds its progress bar and WebView, failing with an
 * exception when either id is missing. The inflate overloads both funnel into bind, which looks
 * the ids up in order and builds the binding only when every lookup succeeds.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.R;

/**
 * A view binding for a layout.
 * Contains a {@link LinearLayout}
 * and the following named views:
 * {@link #progressBar}, {@link #webview}
 */
public final class CommonActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  /**
   * Stores the views without checking them; callers normally go through bind so both are known to
   * exist.
   */
  public CommonActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; the root is attached separately, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.common_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the exact view that was not found.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast fails.
      return new CommonActivityWebviewBinding((LinearLayout) rootView, progressBar, webview);
    }
    // Looks up the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
