/*
 * Wraps the personal_view_company_empty layout, whose LinearLayout root has no child views
 * referenced here, so the binding carries only that root.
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

public final class PersonalViewCompanyEmptyBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public PersonalViewCompanyEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalViewCompanyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalViewCompanyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.personal_view_company_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalViewCompanyEmptyBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup runs that would otherwise fail, and the cast below
    // would accept null and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonalViewCompanyEmptyBinding((LinearLayout) rootView);
  }
}
