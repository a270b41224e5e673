/*
 * Binds the account_card_password_step1 layout, holding its root, a phone EditText, a code
 * EditText and a CodeTextView. inflate builds the tree and hands it to bind, and bind resolves the
 * three child ids in order, throwing NullPointerException for the first one that is missing. An
 * instance from bind therefore has no null field.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.account.view.CodeTextView;
import cn.garvovia.hms.galtatix.user.R;

public final class AccountCardPasswordStep1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final CodeTextView codeView;

  /**
   * Stores the views unchecked; bind verifies them before calling this.
   */
  public AccountCardPasswordStep1Binding(@NonNull LinearLayout rootView,
      @NonNull EditText codeEdit, @NonNull EditText phoneEdit, @NonNull CodeTextView codeView) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.codeView = codeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCardPasswordStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCardPasswordStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.account_card_password_step1, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardPasswordStep1Binding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each search, so a break reports the first missing view; for example, if
    // et_code is absent, it is reported and neither et_phone nor tv_code is looked up.
    missingId: {
      id = R.id.et_code;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.tv_code;
      CodeTextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AccountCardPasswordStep1Binding((LinearLayout) rootView, codeEdit, phoneEdit,
          codeView);
    }
    // Only a failed lookup gets here, and it names the missing id's resource in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
