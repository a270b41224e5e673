/*
 * Binds the promotion_dialog_option_select_item_single layout: a LinearLayout root holding an
 * ImageView and a TextView. It has the same shape as the multi-select item binding, but the marker
 * is an ImageView found by iv_select rather than a CheckBox. content is the root cast to
 * LinearLayout. bind throws NullPointerException naming the first of iv_select or tv_option_name
 * that is not present.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionDialogOptionSelectItemSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView select;

  /**
   * Points at the same LinearLayout as rootView, since bind fills it from the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView optionName;

  public PromotionDialogOptionSelectItemSingleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView select, @NonNull LinearLayout content, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.select = select;
    this.content = content;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDialogOptionSelectItemSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionDialogOptionSelectItemSingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because of the false flag; a requested
    // attach requires a non-null parent.
    View root = inflater.inflate(R.layout.promotion_dialog_option_select_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDialogOptionSelectItemSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_select is looked up first, so if both ids are absent the message names iv_select.
      id = R.id.iv_select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException once iv_select
      // has been found.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tv_option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // content receives the same reference as rootView.
      return new PromotionDialogOptionSelectItemSingleBinding((LinearLayout) rootView, select,
          content, optionName);
    }
    // id holds the lookup that broke out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
