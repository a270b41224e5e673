/*
 * Binds the personal_activity_log layout, whose root is a FrameLayout holding a RecyclerView and
 * an included empty-state view. bind resolves the RecyclerView, then finds the included view by
 * usr_empty and binds it in turn with CommonViewEmptyBinding. The returned instance therefore
 * carries a nested binding rather than a plain view.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.databinding.CommonViewEmptyBinding;
import cn.garvovia.hms.galtatix.user.R;

public final class PersonalActivityLogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonViewEmptyBinding usrEmpty;

  public PersonalActivityLogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvList,
      @NonNull CommonViewEmptyBinding usrEmpty) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.usrEmpty = usrEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.personal_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.usr_empty;
      // The included layout's root is fetched as a plain View because the next step wraps it in
      // its own binding class.
      View usrEmpty = ViewBindings.findChildViewById(rootView, id);
      if (usrEmpty == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so CommonViewEmptyBinding.bind always receives
      // a found view.
      CommonViewEmptyBinding binding_usrEmpty = CommonViewEmptyBinding.bind(usrEmpty);

      return new PersonalActivityLogBinding((FrameLayout) rootView, rvList, binding_usrEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
