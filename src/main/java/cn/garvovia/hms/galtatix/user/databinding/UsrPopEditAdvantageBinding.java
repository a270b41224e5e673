/*
 * Holds typed references to the advantage-edit popup's input field, count label and its cancel and
 * confirm labels. Callers get an instance from inflate, which builds the layout and passes it to
 * bind, or from bind on a view they already inflated. bind looks up every child by ID and either
 * returns a complete binding or throws, so every public field is non-null once an instance exists.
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

import cn.garvovia.hms.galtatix.user.R;

/**
 * 编辑自定义特长的弹窗：输入框、字数、取消与确定。
 */
public final class UsrPopEditAdvantageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText usrEdInput;

  @NonNull
  public final TextView usrPopTvCancel;

  @NonNull
  public final TextView usrPopTvConfirm;

  @NonNull
  public final TextView usrPopTvCount;

  private UsrPopEditAdvantageBinding(@NonNull LinearLayout rootView, @NonNull EditText usrEdInput,
      @NonNull TextView usrPopTvCancel, @NonNull TextView usrPopTvConfirm,
      @NonNull TextView usrPopTvCount) {
    this.rootView = rootView;
    this.usrEdInput = usrEdInput;
    this.usrPopTvCancel = usrPopTvCancel;
    this.usrPopTvConfirm = usrPopTvConfirm;
    this.usrPopTvCount = usrPopTvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsrPopEditAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params that fit that parent, but adds it only
   * when asked. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static UsrPopEditAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.usr_pop_edit_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrPopEditAdvantageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the first view that was
    // not found. For example, if the input is found but usr_pop_tv_cancel is not, the message
    // names usr_pop_tv_cancel.
    missingId: {
      id = R.id.usr_ed_input;
      EditText usrEdInput = ViewBindings.findChildViewById(rootView, id);
      if (usrEdInput == null) {
        break missingId;
      }

      id = R.id.usr_pop_tv_cancel;
      TextView usrPopTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (usrPopTvCancel == null) {
        break missingId;
      }

      id = R.id.usr_pop_tv_confirm;
      TextView usrPopTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (usrPopTvConfirm == null) {
        break missingId;
      }

      id = R.id.usr_pop_tv_count;
      TextView usrPopTvCount = ViewBindings.findChildViewById(rootView, id);
      if (usrPopTvCount == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new UsrPopEditAdvantageBinding((LinearLayout) rootView, usrEdInput, usrPopTvCancel,
          usrPopTvConfirm, usrPopTvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
