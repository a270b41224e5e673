/*
 * Binds a "my department" row: a first-level department name and a nested RecyclerView for its
 * second-level departments. inflate produces the row and passes it to bind. bind requires both
 * children and throws NullPointerException naming the first missing ID. This binding only exposes
 * the nested list; configuring it is left to whoever binds the row.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

/**
 * 我的科室行：一级科室名称与其二级科室列表。
 */
public final class UsrRvItemMyDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView usrTvDepartmentNameFirst;

  /**
   * The nested list keeps its own adapter state, separate from the outer list that holds this row.
   */
  @NonNull
  public final RecyclerView usrRvDepartmentSecond;

  private UsrRvItemMyDepartmentBinding(@NonNull LinearLayout rootView, @NonNull TextView usrTvDepartmentNameFirst, @NonNull RecyclerView usrRvDepartmentSecond) {
    this.rootView = rootView;
    this.usrTvDepartmentNameFirst = usrTvDepartmentNameFirst;
    this.usrRvDepartmentSecond = usrRvDepartmentSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsrRvItemMyDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrRvItemMyDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in the next step and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.usr_rv_item_my_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrRvItemMyDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so a break reports the first missing one. For example,
    // if the name label is found but the nested list is not, the message names
    // usr_rv_department_second.
    missingId: {
      id = R.id.usr_tv_department_name_first;
      TextView usrTvDepartmentNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (usrTvDepartmentNameFirst == null) {
        break missingId;
      }

      id = R.id.usr_rv_department_second;
      RecyclerView usrRvDepartmentSecond = ViewBindings.findChildViewById(rootView, id);
      if (usrRvDepartmentSecond == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new UsrRvItemMyDepartmentBinding((LinearLayout) rootView, usrTvDepartmentNameFirst, usrRvDepartmentSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
