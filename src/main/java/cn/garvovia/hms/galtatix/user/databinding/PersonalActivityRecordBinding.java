/*
 * Gives typed access to the record list layout: a Button, a FrameLayout and a RecyclerView under a
 * LinearLayout root. inflate builds the tree from personal_activity_record and passes it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind either finds all three children and
 * constructs the binding or throws, so its fields are never null.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class PersonalActivityRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final RecyclerView rvList;

  public PersonalActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btAdd,
      @NonNull FrameLayout flLoading, @NonNull RecyclerView rvList) {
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
  public static PersonalActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not parent. Attaching
    // happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The exception names whichever of bt_add, fl_loading and rv_list is missing first, in that
    // order. If only rv_list is absent, the first two checks pass and the message ends in
    // id/rv_list.
    missingId: {
      id = R.id.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout's root element is a LinearLayout.
      return new PersonalActivityRecordBinding((LinearLayout) rootView, btAdd, flLoading, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
