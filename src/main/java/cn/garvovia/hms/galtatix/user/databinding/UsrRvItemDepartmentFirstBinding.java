/*
 * Binds a first-level department row of the department picker: a name label and a marker typed
 * only as View. inflate creates the row and hands it to bind. bind looks up both children by ID
 * and returns the binding, or throws NullPointerException naming the first ID it could not find.
 * Because the marker is a plain View, callers get only View methods on it, such as visibility or
 * background.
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

import cn.garvovia.hms.galtatix.user.R;

/**
 * 科室选择左侧一级科室行：名称与选中标记。
 */
public final class UsrRvItemDepartmentFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView usrTvDepartmentNameLeft;

  @NonNull
  public final View usrVDepartmentLeft;

  private UsrRvItemDepartmentFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView usrTvDepartmentNameLeft, @NonNull View usrVDepartmentLeft) {
    this.rootView = rootView;
    this.usrTvDepartmentNameLeft = usrTvDepartmentNameLeft;
    this.usrVDepartmentLeft = usrVDepartmentLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsrRvItemDepartmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrRvItemDepartmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the row layout params that suit its container.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.usr_rv_item_department_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrRvItemDepartmentFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the missing view.
    // getResourceName then turns that number into a readable name for the message.
    missingId: {
      id = R.id.usr_tv_department_name_left;
      TextView usrTvDepartmentNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (usrTvDepartmentNameLeft == null) {
        break missingId;
      }

      id = R.id.usr_v_department_left;
      View usrVDepartmentLeft = ViewBindings.findChildViewById(rootView, id);
      if (usrVDepartmentLeft == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout.
      return new UsrRvItemDepartmentFirstBinding((LinearLayout) rootView, usrTvDepartmentNameLeft, usrVDepartmentLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
