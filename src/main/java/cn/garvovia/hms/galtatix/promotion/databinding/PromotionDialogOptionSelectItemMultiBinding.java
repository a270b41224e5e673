/*
 * Binds the promotion_dialog_option_select_item_multi layout: a LinearLayout root holding a
 * CheckBox and a TextView. content is the root cast to LinearLayout, so only cb_value and
 * tv_option_name are searched by id. bind returns a complete binding or throws
 * NullPointerException naming the first of those two ids not found.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionDialogOptionSelectItemMultiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Same object as rootView; bind fills it from the root instead of from a child id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView optionName;

  public PromotionDialogOptionSelectItemMultiBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout content, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.content = content;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDialogOptionSelectItemMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionDialogOptionSelectItemMultiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated root. A true attachToParent relies on a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.promotion_dialog_option_select_item_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDialogOptionSelectItemMultiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with id cb_value must be a CheckBox for this assignment's cast to succeed.
      id = R.id.cb_value;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a LinearLayout; this happens
      // only after cb_value was found.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tv_option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // content and rootView are both set to the root.
      return new PromotionDialogOptionSelectItemMultiBinding((LinearLayout) rootView, checkbox,
          content, optionName);
    }
    // Resolves the id left by the failing lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
