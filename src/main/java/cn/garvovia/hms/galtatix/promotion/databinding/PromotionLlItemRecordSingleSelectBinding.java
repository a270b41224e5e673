/*
 * Binds the promotion_ll_item_record_single_select layout, whose root is the SelectOptionLayout
 * view from this package. It exposes six children: an UnderlineEditTextView, an EditText, an
 * option image, option text, a LinearLayout and a tvRequired text view. inflate creates the tree
 * and passes it to bind. bind checks each child id in turn and builds the binding only when all
 * six are found; otherwise it throws, naming the first missing id.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;
import cn.garvovia.hms.galtatix.promotion.view.SelectOptionLayout;
import cn.garvovia.hms.galtatix.promotion.view.UnderlineEditTextView;

public final class PromotionLlItemRecordSingleSelectBinding implements ViewBinding {
  /**
   * Declared with the fully qualified SelectOptionLayout type; bind casts the passed root to it,
   * so binding works only on a tree whose root is that view class.
   */
  @NonNull
  public final cn.garvovia.hms.galtatix.promotion.view.SelectOptionLayout rootView;

  @NonNull
  public final UnderlineEditTextView contentDetail;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivOption;

  /**
   * singleRoot is a LinearLayout found below the root by id, not the root itself, unlike the
   * llItem fields of the info and multi-select bindings.
   */
  @NonNull
  public final LinearLayout singleRoot;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvRequired;

  public PromotionLlItemRecordSingleSelectBinding(
      @NonNull cn.garvovia.hms.galtatix.promotion.view.SelectOptionLayout rootView,
      @NonNull UnderlineEditTextView contentDetail, @NonNull EditText etContent,
      @NonNull ImageView ivOption, @NonNull LinearLayout singleRoot, @NonNull TextView tvOption,
      @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.contentDetail = contentDetail;
    this.etContent = etContent;
    this.ivOption = ivOption;
    this.singleRoot = singleRoot;
    this.tvOption = tvOption;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public cn.garvovia.hms.galtatix.promotion.view.SelectOptionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionLlItemRecordSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionLlItemRecordSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve the root's layout attributes against it.
    // Attachment, when asked for, happens through addView afterwards, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.promotion_ll_item_record_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionLlItemRecordSingleSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promotion_content_detail;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view that has this id but a different class throws ClassCastException
      // instead of being treated as missing.
      UnderlineEditTextView contentDetail = ViewBindings.findChildViewById(rootView, id);
      if (contentDetail == null) {
        break missingId;
      }

      id = R.id.promotion_et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.promotion_iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.promotion_single_root;
      LinearLayout singleRoot = ViewBindings.findChildViewById(rootView, id);
      if (singleRoot == null) {
        break missingId;
      }

      id = R.id.promotion_tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.promotion_tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // The root is cast to SelectOptionLayout only here, after all six children were found, so a
      // wrong root type surfaces as ClassCastException.
      return new PromotionLlItemRecordSingleSelectBinding((SelectOptionLayout) rootView,
          contentDetail, etContent, ivOption, singleRoot, tvOption, tvRequired);
    }
    // Reached only through a break, with id left at the lookup that returned null; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
