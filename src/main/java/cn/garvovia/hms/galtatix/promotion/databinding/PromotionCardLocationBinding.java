/*
 * Binds the promotion_card_location layout: an InterceptLinearLayout root holding an EditText, an
 * ImageView and a subtitle TextView. Both inflate methods end in bind, which finds the children in
 * the order et_content, iv_refresh, tv_subtitle. It builds the binding only when every child
 * exists; otherwise it throws naming the first ID not found.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardLocationBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardLocationBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivRefresh, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivRefresh = ivRefresh;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params, while
    // attachment is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.promotion_card_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // A break exits here with id still set to the ID just tried; e.g. a layout missing iv_refresh
    // yields R.id.iv_refresh below, even though tv_subtitle was never checked.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new PromotionCardLocationBinding((InterceptLinearLayout) rootView, etContent,
          ivRefresh, tvSubtitle);
    }
    // getResourceName gives the package:type/entry form of the ID for a readable message; the
    // exception thrown is a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
