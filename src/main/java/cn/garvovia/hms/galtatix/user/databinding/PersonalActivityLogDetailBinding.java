/*
 * Binds the personal_activity_log_detail layout, whose whole tree is a single TextView, so the
 * binding holds only that root. bind performs no child lookups: it rejects a null view and casts
 * the rest.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.user.R;

public final class PersonalActivityLogDetailBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public PersonalActivityLogDetailBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivityLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_activity_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityLogDetailBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no lookup on rootView would otherwise fail first.
    // A root that is not a TextView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonalActivityLogDetailBinding((TextView) rootView);
  }
}
