/*
 * Holds the views of the account_card_wphone_password_step1 layout: a code EditText, a
 * CodeTextView and two TextViews under a LinearLayout root. inflate builds the tree and forwards
 * it to bind. bind resolves each child by id and returns an instance whose fields are all set, or
 * throws naming the first id not found.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.account.view.CodeTextView;
import cn.garvovia.hms.galtatix.user.R;

public final class AccountCardWphonePasswordStep1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final CodeTextView tvCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPhone;

  public AccountCardWphonePasswordStep1Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etCode, @NonNull CodeTextView tvCode, @NonNull TextView tvHint,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvCode = tvCode;
    this.tvHint = tvHint;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCardWphonePasswordStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCardWphonePasswordStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. addView then
    // attaches only when asked, which assumes parent is non-null.
    View root = inflater.inflate(R.layout.account_card_wphone_password_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCardWphonePasswordStep1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order et_code, tv_code, tv_hint, tv_phone and stop at the first null, so
    // later ids are not checked once one is absent.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_code;
      CodeTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another type fails with
      // ClassCastException rather than with the missing-id error.
      return new AccountCardWphonePasswordStep1Binding((LinearLayout) rootView, etCode, tvCode,
          tvHint, tvPhone);
    }
    // getResourceName turns the stored int id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
