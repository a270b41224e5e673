/*
 * Binds the cancel and exit TextViews of the personal_dialog_exit layout, whose root is a
 * LinearLayout, into final fields. The inflate overloads inflate that layout and pass its root to
 * bind, which finds both children by ID and returns a binding or throws a NullPointerException
 * naming the missing ID.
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
 * 退出提示框。
 */
public final class PersonalDialogExitBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView exitText;

  public PersonalDialogExitBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView exitText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.exitText = exitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.personal_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDialogExitBinding bind(@NonNull View rootView) {
    int id;
    // tv_cancel is checked before tv_exit, so if both are absent the error names tv_cancel.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PersonalDialogExitBinding((LinearLayout) rootView, cancelText, exitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
