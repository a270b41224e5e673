/*
 * Wraps the real-name screen layout so callers reach its dozen child views through typed final
 * fields instead of repeated lookups. inflate builds the view tree from
 * personal_activity_real_name and hands it to bind. bind can also be called directly on a tree
 * that was inflated elsewhere. bind looks up every child by id and calls the constructor only when
 * all twelve are found; otherwise it throws, so a returned instance never holds a null field.
 * getRoot returns the InterceptLinearLayout at the top of the tree.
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

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.personal.view.RealNameView;
import cn.garvovia.hms.galtatix.user.R;
import cn.welvebex.hms.ui.view.RoundImageView;

public final class PersonalActivityRealNameBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final RoundImageView ivBack;

  @NonNull
  public final RoundImageView ivFirst;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvBackHint;

  @NonNull
  public final TextView tvFirstHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final RealNameView vRealName;

  /**
   * Stores the views as given, with no checks. Only bind guarantees that each view was found, so a
   * caller using the constructor directly must supply non-null views itself.
   */
  public PersonalActivityRealNameBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull Button btSave, @NonNull EditText etName, @NonNull EditText etNum,
      @NonNull RoundImageView ivBack, @NonNull RoundImageView ivFirst,
      @NonNull LinearLayout llState, @NonNull TextView tvBackHint, @NonNull TextView tvFirstHint,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvOptions,
      @NonNull RealNameView vRealName) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.etName = etName;
    this.etNum = etNum;
    this.ivBack = ivBack;
    this.ivFirst = ivFirst;
    this.llState = llState;
    this.tvBackHint = tvBackHint;
    this.tvFirstHint = tvFirstHint;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOptions = tvOptions;
    this.vRealName = vRealName;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params and returns the
    // layout's own root rather than parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.personal_activity_real_name, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalActivityRealNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in a fixed order and the block ends at the first null. If both et_name and
    // tv_num are missing, only et_name is reported.
    missingId: {
      id = R.id.bt_save;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      RoundImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_first;
      RoundImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.tv_back_hint;
      TextView tvBackHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHint == null) {
        break missingId;
      }

      id = R.id.tv_first_hint;
      TextView tvFirstHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_options;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.v_real_name;
      RealNameView vRealName = ViewBindings.findChildViewById(rootView, id);
      if (vRealName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every view passed in is non-null.
      return new PersonalActivityRealNameBinding((InterceptLinearLayout) rootView, btSave, etName,
          etNum, ivBack, ivFirst, llState, tvBackHint, tvFirstHint, tvName, tvNum, tvOptions,
          vRealName);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // package:type/entry form, so a missing et_num gives a message ending in id/et_num.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
