/*
 * Binds the account_activity_bind_phone layout, holding its root, two EditTexts, a Button and a
 * CodeTextView. inflate builds the tree and passes it to bind, and bind resolves the four child
 * ids in order, throwing on the first one that is missing. An instance from bind therefore has
 * every field set.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.account.view.CodeTextView;
import cn.garvovia.hms.galtatix.user.R;

public final class AccountActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final CodeTextView sendCodeView;

  /**
   * Assigns the views without any checks; only bind verifies that they exist.
   */
  public AccountActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText codeEdit, @NonNull EditText phoneEdit, @NonNull Button finishButton,
      @NonNull CodeTextView sendCodeView) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.finishButton = finishButton;
    this.sendCodeView = sendCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.account_activity_bind_phone, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the first missing view. If
    // et_code is absent, the later ids are never looked up.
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

      id = R.id.tv_finish;
      // In this layout tv_finish must be a Button; a view of another class under that id fails the
      // implicit cast with ClassCastException.
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      CodeTextView sendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeView == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new AccountActivityBindPhoneBinding((LinearLayout) rootView, codeEdit, phoneEdit,
          finishButton, sendCodeView);
    }
    // Only a failed lookup reaches this line, and it reports the resource name of the id that
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
