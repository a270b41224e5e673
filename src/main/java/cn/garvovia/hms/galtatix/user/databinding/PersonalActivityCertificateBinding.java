/*
 * Wraps the personal_activity_certificate layout: a DrawableCenterView button, a FrameLayout and a
 * RecyclerView, under a LinearLayout root. inflate produces the tree and hands it to bind. bind
 * resolves the three children by id and returns a binding only when all of them are present.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.DrawableCenterView;
import cn.garvovia.hms.galtatix.user.R;

public final class PersonalActivityCertificateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DrawableCenterView btAdd;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final RecyclerView rvList;

  public PersonalActivityCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableCenterView btAdd, @NonNull FrameLayout flLoading,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.flLoading = flLoading;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params,
    // while attachToParent decides attachment just below.
    View root = inflater.inflate(R.layout.personal_activity_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityCertificateBinding bind(@NonNull View rootView) {
    int id;
    // If bt_add is found but fl_loading is not, the block is left with id equal to fl_loading, and
    // rv_list is never looked up.
    missingId: {
      id = R.id.bt_add;
      DrawableCenterView btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new PersonalActivityCertificateBinding((LinearLayout) rootView, btAdd, flLoading,
          rvList);
    }
    // The missing view's resource name, not its raw int, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
