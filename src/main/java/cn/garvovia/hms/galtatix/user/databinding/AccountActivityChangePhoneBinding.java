/*
 * Binds the account_activity_change_phone layout, holding its root, two EditTexts, a CodeTextView,
 * a hint TextView and a Button. inflate builds the view tree and delegates to bind. bind resolves
 * the five child ids in order and throws NullPointerException naming the first one it cannot find,
 * so an instance from bind holds no null view.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.account.view.CodeTextView;
import cn.garvovia.hms.galtatix.user.R;

public final class AccountActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  /**
   * The view under tv_code, which this layout declares as a CodeTextView; the
   * account_activity_login layout reuses the same id for an ImageView.
   */
  @NonNull
  public final CodeTextView codeView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button sureButton;

  /**
   * Takes the views as given and checks none of them; bind performs the existence checks first.
   */
  public AccountActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText codeEdit, @NonNull EditText phoneEdit, @NonNull CodeTextView codeView,
      @NonNull TextView hintText, @NonNull Button sureButton) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.codeView = codeView;
    this.hintText = hintText;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; attaching to parent is a
    // separate step.
    View root = inflater.inflate(R.layout.account_activity_change_phone, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so leaving the block by break leaves id on the first
    // absent view; for example, a missing et_phone is reported even when tv_sure is missing as
    // well.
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
      // The generic lookup casts the found view to CodeTextView on assignment; a view of another
      // class under tv_code throws ClassCastException.
      CodeTextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      Button sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new AccountActivityChangePhoneBinding((LinearLayout) rootView, codeEdit, phoneEdit,
          codeView, hintText, sureButton);
    }
    // Runs only after a break and turns the leftover numeric id into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
