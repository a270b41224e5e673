/*
 * Binds the promotion_ll_item_record_mul_select layout and exposes the image view ivOption and the
 * text view tvOption. The root LinearLayout is stored twice, as rootView and as llItem. inflate
 * creates the tree and hands it to bind, which resolves the two children by id in order. On the
 * first absent child it throws a NullPointerException naming that resource.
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

public final class PromotionLlItemRecordMulSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvOption;

  public PromotionLlItemRecordMulSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOption, @NonNull LinearLayout llItem, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.llItem = llItem;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionLlItemRecordMulSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionLlItemRecordMulSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_ll_item_record_mul_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionLlItemRecordMulSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error path below reports exactly the lookup that broke
    // out of this block.
    missingId: {
      id = R.id.promotion_iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      // The root doubles as llItem and is not searched for. Because this cast comes after the
      // ivOption lookup, a missing ivOption is reported before a wrong root type could raise
      // ClassCastException.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.promotion_tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // The same root reference fills both the rootView and the llItem parameters.
      return new PromotionLlItemRecordMulSelectBinding((LinearLayout) rootView, ivOption, llItem,
          tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
