/*
 * Binds the personal_view_company_real_name layout, a LinearLayout root with one Button, so
 * callers get the bt_real_name button as a final field. Both inflate overloads hand the inflated
 * root to bind, which either finds the button or throws.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class PersonalViewCompanyRealNameBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final Button realNameButton;

  public PersonalViewCompanyRealNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button realNameButton) {
    this.rootView = rootView;
    this.realNameButton = realNameButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalViewCompanyRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalViewCompanyRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attachment only happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_view_company_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalViewCompanyRealNameBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID this path can ever report is bt_real_name.
    missingId: {
      id = R.id.bt_real_name;
      Button realNameButton = ViewBindings.findChildViewById(rootView, id);
      if (realNameButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PersonalViewCompanyRealNameBinding((LinearLayout) rootView, realNameButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
