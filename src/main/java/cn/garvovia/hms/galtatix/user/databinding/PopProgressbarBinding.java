/*
 * Binds the pop_progressbar layout: a LinearLayout root containing a MagicProgressCircle and a
 * TextView, exposed as final fields. inflate and bind share one path, with bind resolving
 * pop_progress then pop_tv_progress and throwing a NullPointerException that names the first
 * missing ID.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.MagicProgressCircle;
import cn.garvovia.hms.galtatix.user.R;

/**
 * 进度框。
 */
public final class PopProgressbarBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * Typed as the custom MagicProgressCircle, so the view under pop_progress must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MagicProgressCircle progressCircle;

  @NonNull
  public final TextView progressText;

  public PopProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull MagicProgressCircle progressCircle, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressCircle = progressCircle;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; parent only lends layout params and must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.pop_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopProgressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pop_progress;
      MagicProgressCircle progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.pop_tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new PopProgressbarBinding((LinearLayout) rootView, progressCircle, progressText);
    }
    // If pop_progress is present but pop_tv_progress is not, id is pop_tv_progress here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
