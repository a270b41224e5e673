/*
 * Binds an empty-state layout whose only reference is its LinearLayout root. inflate builds it
 * from R.layout.usr_company_empty and passes it to bind, which looks up no children and so only
 * checks for null and casts.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.garvovia.hms.galtatix.user.R;

public final class UsrCompanyEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public UsrCompanyEmptyBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsrCompanyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrCompanyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.usr_company_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrCompanyEmptyBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, this null check is the only failure bind reports by name, and
    // it reports the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new UsrCompanyEmptyBinding((LinearLayout) rootView);
  }
}
