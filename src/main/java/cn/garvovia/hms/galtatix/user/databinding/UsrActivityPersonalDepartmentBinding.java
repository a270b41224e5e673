/*
 * Binds the layout that lists the user's departments: an edit TextView, an included empty-state
 * view, and a RecyclerView. inflate builds the tree from R.layout.usr_activity_personal_department
 * and passes its root to bind. bind resolves the three ids in order and wraps the included view in
 * a CommonViewEmptyBinding. It throws on the first id it cannot find.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.databinding.CommonViewEmptyBinding;
import cn.garvovia.hms.galtatix.user.R;

public final class UsrActivityPersonalDepartmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDepartmentEdit;

  /**
   * A nested binding for the included view with id usr_empty, created in bind instead of a bare
   * View reference.
   */
  @NonNull
  public final CommonViewEmptyBinding emptyView;

  @NonNull
  public final RecyclerView rvMyDepartment;

  public UsrActivityPersonalDepartmentBinding(@NonNull RelativeLayout root,
      @NonNull TextView tvDepartmentEdit, @NonNull CommonViewEmptyBinding emptyView,
      @NonNull RecyclerView rvMyDepartment) {
    this.root = root;
    this.tvDepartmentEdit = tvDepartmentEdit;
    this.emptyView = emptyView;
    this.rvMyDepartment = rvMyDepartment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsrActivityPersonalDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivityPersonalDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView when requested, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.usr_activity_personal_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrActivityPersonalDepartmentBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds that id, so the exception names the first missing view
    // of the three.
    int id;
    missingId: {
      id = R.id.usr_department_edit;
      TextView tvDepartmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentEdit == null) {
        break missingId;
      }

      id = R.id.usr_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wrapping runs only after the null check above. A failure inside this call comes from the
      // included layout's own children, not from usr_empty itself.
      CommonViewEmptyBinding binding_emptyView = CommonViewEmptyBinding.bind(emptyView);

      id = R.id.usr_rv_my_department;
      RecyclerView rvMyDepartment = ViewBindings.findChildViewById(rootView, id);
      if (rvMyDepartment == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires a RelativeLayout root.
      return new UsrActivityPersonalDepartmentBinding((RelativeLayout) rootView, tvDepartmentEdit,
          binding_emptyView, rvMyDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
