/*
 * Binds the department-editing layout to typed references: a confirm TextView, a name
 * LinearLayout, two RecyclerViews and a name TextView. inflate creates the tree from
 * R.layout.usr_activity_edit_personal_department and hands the root to bind. bind resolves each id
 * in turn and passes the results to the constructor. If any id is absent, bind throws instead of
 * returning a partly filled binding, so every field is non-null once an instance exists.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class UsrActivityEditPersonalDepartmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDepartmentConfirm;

  @NonNull
  public final LinearLayout llDepartmentName;

  @NonNull
  public final RecyclerView rvDepartmentLeft;

  @NonNull
  public final RecyclerView rvDepartmentRight;

  @NonNull
  public final TextView tvDepartmentName;

  public UsrActivityEditPersonalDepartmentBinding(@NonNull RelativeLayout root,
      @NonNull TextView tvDepartmentConfirm, @NonNull LinearLayout llDepartmentName,
      @NonNull RecyclerView rvDepartmentLeft, @NonNull RecyclerView rvDepartmentRight,
      @NonNull TextView tvDepartmentName) {
    this.root = root;
    this.tvDepartmentConfirm = tvDepartmentConfirm;
    this.llDepartmentName = llDepartmentName;
    this.rvDepartmentLeft = rvDepartmentLeft;
    this.rvDepartmentRight = rvDepartmentRight;
    this.tvDepartmentName = tvDepartmentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsrActivityEditPersonalDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivityEditPersonalDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout params here. Attaching is left to the explicit
    // addView, which runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.usr_activity_edit_personal_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrActivityEditPersonalDepartmentBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up. When a lookup fails, the break leaves it
    // on that id, which is what the error message reports.
    int id;
    missingId: {
      id = R.id.usr_department_confirm;
      // findChildViewById searches beneath rootView, so these ids must belong to descendants of
      // the root rather than to the root view itself.
      TextView tvDepartmentConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentConfirm == null) {
        break missingId;
      }

      id = R.id.usr_ll_department_name;
      LinearLayout llDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (llDepartmentName == null) {
        break missingId;
      }

      id = R.id.usr_rv_department_left;
      // The two RecyclerViews are resolved left then right. If both were missing, only
      // usr_rv_department_left would appear in the exception, because the first failure ends the
      // block.
      RecyclerView rvDepartmentLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartmentLeft == null) {
        break missingId;
      }

      id = R.id.usr_rv_department_right;
      RecyclerView rvDepartmentRight = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartmentRight == null) {
        break missingId;
      }

      id = R.id.usr_tv_department_name;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, not the lookup order. This matters
      // because the two TextViews share a type and could be swapped silently.
      return new UsrActivityEditPersonalDepartmentBinding((RelativeLayout) rootView,
          tvDepartmentConfirm, llDepartmentName, rvDepartmentLeft, rvDepartmentRight,
          tvDepartmentName);
    }
    // Runs only after a break. It reports just the first missing id, so fixing one layout error
    // can reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
