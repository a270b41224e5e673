/*
 * Gives typed access to the settings layout: an exit Button, four LinearLayout rows and the
 * tvWechatName TextView, all under a LinearLayout root. inflate builds the tree from
 * personal_activity_setting and hands it to bind, and bind also accepts a tree inflated elsewhere.
 * bind resolves the six children in order and constructs the binding only if all are found.
 * Otherwise it throws with the first missing id, so the public fields are never null.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class PersonalActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btExit;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvWechatName;

  /**
   * Assigns the views without checks. bind only reaches this constructor after every lookup has
   * returned a view.
   */
  public PersonalActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btExit,
      @NonNull LinearLayout llCancellation, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llWechat,
      @NonNull TextView tvWechatName) {
    this.rootView = rootView;
    this.btExit = btExit;
    this.llCancellation = llCancellation;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.llWechat = llWechat;
    this.tvWechatName = tvWechatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind then searches.
    View root = inflater.inflate(R.layout.personal_activity_setting, parent, false);
    // This branch calls addView on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ll_phone and tv_wechat_name are both absent, the block is left at ll_phone and only that
    // id is reported.
    missingId: {
      id = R.id.bt_exit;
      Button btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      id = R.id.ll_cancellation;
      LinearLayout llCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llCancellation == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_name;
      TextView tvWechatName = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatName == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout. Any other root class raises a
      // ClassCastException here.
      return new PersonalActivitySettingBinding((LinearLayout) rootView, btExit, llCancellation,
          llPassword, llPhone, llWechat, tvWechatName);
    }
    // getResourceName turns the failing id into package:type/entry text. For example, a missing
    // ll_password yields a message ending in id/ll_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
