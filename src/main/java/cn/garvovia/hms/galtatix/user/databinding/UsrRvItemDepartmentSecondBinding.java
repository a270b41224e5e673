/*
 * Binds the right-hand second-level department tag: a FrameLayout root holding a single name
 * label. inflate builds the view and hands it to bind. bind finds the label by ID and returns the
 * binding, or throws NullPointerException carrying the label's resource name when it is absent.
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

/**
 * 科室选择右侧二级科室标签。
 */
public final class UsrRvItemDepartmentSecondBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView usrTvDepartmentNameRight;

  private UsrRvItemDepartmentSecondBinding(@NonNull FrameLayout rootView, @NonNull TextView usrTvDepartmentNameRight) {
    this.rootView = rootView;
    this.usrTvDepartmentNameRight = usrTvDepartmentNameRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsrRvItemDepartmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrRvItemDepartmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The view is added afterwards only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.usr_rv_item_department_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrRvItemDepartmentSecondBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, reaching the code after this block always means
    // usr_tv_department_name_right was not found.
    missingId: {
      id = R.id.usr_tv_department_name_right;
      TextView usrTvDepartmentNameRight = ViewBindings.findChildViewById(rootView, id);
      if (usrTvDepartmentNameRight == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new UsrRvItemDepartmentSecondBinding((FrameLayout) rootView, usrTvDepartmentNameRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
