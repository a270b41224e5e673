/*
 * Binds the account_activity_login layout, which is the largest in this group: two CheckBoxes,
 * three EditTexts, two LinearLayouts, five TextViews, three ImageViews, a Button and a
 * CodeTextView under one LinearLayout root. inflate creates the tree and passes it to bind. bind
 * looks up all sixteen child ids in a fixed order and throws for the first one that is missing, so
 * an instance it returns has every field set. Several ids shared with other layouts are bound to
 * different classes here, so each field's type is valid only for this layout.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.account.view.CodeTextView;
import cn.garvovia.hms.galtatix.user.R;

public final class AccountActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final CheckBox passwordCheck;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView welcomeText;

  /**
   * Found under tv_code but typed as ImageView, even though the change-phone and step-one layouts
   * bind the same id as a CodeTextView.
   */
  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView findPasswordText;

  @NonNull
  public final Button loginButton;

  /**
   * Found under tv_password and typed as ImageView, despite the text-view prefix in its id.
   */
  @NonNull
  public final ImageView passwordImage;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView secondHintText;

  /**
   * The CodeTextView found under tv_send_code, separate from the tv_code ImageView held in
   * codeImage.
   */
  @NonNull
  public final CodeTextView sendCodeView;

  @NonNull
  public final ImageView wechatImage;

  /**
   * Arguments are positional and several share a type, such as four TextViews and three
   * ImageViews, so swapping two of the same type still compiles but stores the wrong views; the
   * argument order in bind must match this parameter list.
   */
  public AccountActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreeCheck, @NonNull CheckBox passwordCheck, @NonNull EditText codeEdit,
      @NonNull EditText passwordEdit, @NonNull EditText phoneEdit,
      @NonNull LinearLayout codeLayout, @NonNull LinearLayout passwordLayout,
      @NonNull TextView welcomeText, @NonNull ImageView codeImage,
      @NonNull TextView findPasswordText, @NonNull Button loginButton,
      @NonNull ImageView passwordImage, @NonNull TextView protocolText,
      @NonNull TextView secondHintText, @NonNull CodeTextView sendCodeView,
      @NonNull ImageView wechatImage) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.passwordCheck = passwordCheck;
    this.codeEdit = codeEdit;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.codeLayout = codeLayout;
    this.passwordLayout = passwordLayout;
    this.welcomeText = welcomeText;
    this.codeImage = codeImage;
    this.findPasswordText = findPasswordText;
    this.loginButton = loginButton;
    this.passwordImage = passwordImage;
    this.protocolText = protocolText;
    this.secondHintText = secondHintText;
    this.sendCodeView = sendCodeView;
    this.wechatImage = wechatImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, with parent used only for layout
    // params; attaching happens below.
    View root = inflater.inflate(R.layout.account_activity_login, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its search, so a break leaves id on the earliest missing view;
    // with both ll_code and tv_wechat absent, ll_code is checked sixth and tv_wechat sixteenth, so
    // ll_code is the one reported.
    missingId: {
      id = R.id.cb_agree;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.cb_password;
      CheckBox passwordCheck = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheck == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_welcome;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.tv_code;
      // The implicit cast from the generic lookup expects an ImageView under tv_code; if the
      // layout holds another class there, ClassCastException is thrown instead of the missing-view
      // exception.
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.tv_find_password;
      TextView findPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_password;
      ImageView passwordImage = ViewBindings.findChildViewById(rootView, id);
      if (passwordImage == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_second_hint;
      TextView secondHintText = ViewBindings.findChildViewById(rootView, id);
      if (secondHintText == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      CodeTextView sendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeView == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      ImageView wechatImage = ViewBindings.findChildViewById(rootView, id);
      if (wechatImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root must be a
      // LinearLayout for the cast to succeed.
      return new AccountActivityLoginBinding((LinearLayout) rootView, agreeCheck, passwordCheck,
          codeEdit, passwordEdit, phoneEdit, codeLayout, passwordLayout, welcomeText, codeImage,
          findPasswordText, loginButton, passwordImage, protocolText, secondHintText, sendCodeView,
          wechatImage);
    }
    // Reached only by a break, this resolves the id left in id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
