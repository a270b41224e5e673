/*
 * Binds the service_download layout, a LinearLayout root with a ProgressBar and a TextView. When
 * built by bind, downloadLayout and rootView are set from the same root object. inflate routes
 * through bind, which casts the root first and then finds pb_down_progress and
 * tv_download_progress in that order.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class ServiceDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView downloadProgressText;

  public ServiceDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView downloadProgressText) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.progressBar = progressBar;
    this.downloadProgressText = downloadProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does so only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.service_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDownloadBinding bind(@NonNull View rootView) {
    // The root view is itself the download layout.
    LinearLayout downloadLayout = (LinearLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when child views are also missing.
    int id;
    missingId: {
      id = R.id.pb_down_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      return new ServiceDownloadBinding((LinearLayout) rootView, downloadLayout, progressBar,
          downloadProgressText);
    }
    // id names the first failed lookup, pb_down_progress being checked before
    // tv_download_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
