/*
 * Binds an update dialog layout: a FrameLayout root holding two Buttons, an inner LinearLayout,
 * two TextViews and a View. inflate creates the tree from R.layout.usr_dialog_update and passes
 * the root to bind. bind resolves the six ids in a fixed order and passes them to the constructor.
 * If any id is absent, bind throws an exception naming the first missing one instead of returning
 * a binding with null fields.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class UsrDialogUpdateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btUpdate;

  /**
   * An inner LinearLayout found under ll_root. It is separate from root, which is the outer
   * FrameLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class under v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  public UsrDialogUpdateBinding(@NonNull FrameLayout root, @NonNull Button btCancel,
      @NonNull Button btUpdate, @NonNull LinearLayout llRoot, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.root = root;
    this.btCancel = btCancel;
    this.btUpdate = btUpdate;
    this.llRoot = llRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsrDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. The explicit addView attaches the root when
    // attachToParent is true, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.usr_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrDialogUpdateBinding bind(@NonNull View rootView) {
    // After a break, id holds the id whose lookup returned null, which the exception names.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_update;
      // Lookups stop at the first null. For example, if both buttons were absent, only bt_cancel
      // would be reported, because its check breaks first.
      Button btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // findChildViewById returns the matching descendant under the requested type. Here that type
      // is View, so only absence can make this check fail.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root element to be a FrameLayout.
      return new UsrDialogUpdateBinding((FrameLayout) rootView, btCancel, btUpdate, llRoot,
          tvContent, tvTitle, vLine);
    }
    // getResourceName turns the failed id into its "package:type/entry" name, so the message
    // shows, for example, the tv_title entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
