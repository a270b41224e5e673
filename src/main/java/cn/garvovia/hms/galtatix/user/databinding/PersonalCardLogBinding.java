/*
 * Gives typed access to the two TextViews of the personal_card_log layout under a FrameLayout
 * root. inflate builds the tree and passes it to bind, which also accepts an existing tree. bind
 * finds both children or throws naming the first missing id.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class PersonalCardLogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTime;

  public PersonalCardLogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAppName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCardLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCardLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind. Attaching happens only below, and only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.personal_card_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCardLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are only two lookups and tv_app_name is checked first, so if both are absent the
    // message names tv_app_name.
    missingId: {
      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new PersonalCardLogBinding((FrameLayout) rootView, tvAppName, tvTime);
    }
    // getResourceName yields a package:id/entry string. When only tv_time is missing, the message
    // ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
