/*
 * Binds the promotion_fragment_record_detail layout: a RelativeLayout root with a bottom bar, a
 * detail list and three text views. inflate creates the tree, and bind resolves five views by id
 * in a fixed order, stopping at the first absent one. Field names differ from the ids they are
 * read from: bottomLayout comes from promotion_rl_bottom and delText from promotion_tv_del.
 * Searches for an id must therefore look at bind rather than at the field names.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionFragmentRecordDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final TextView delText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView submitText;

  public PromotionFragmentRecordDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RecyclerView detailList,
      @NonNull TextView delText, @NonNull TextView editText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.detailList = detailList;
    this.delText = delText;
    this.editText = editText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. Adding to parent
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_fragment_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every id is written just before its lookup, so after a break id holds the first unresolved
    // one. If promotion_rl_bottom and promotion_rv_detail resolve but promotion_tv_del does not,
    // the message names promotion_tv_del, and the two later views are never searched.
    missingId: {
      id = R.id.promotion_rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.promotion_rv_detail;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.promotion_tv_del;
      TextView delText = ViewBindings.findChildViewById(rootView, id);
      if (delText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new PromotionFragmentRecordDetailBinding((RelativeLayout) rootView, bottomLayout,
          detailList, delText, editText, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
