/*
 * Binds the promotion_card_info_search layout, keeping its InterceptLinearLayout root, an
 * EditText, a LinearLayout group and a subtitle TextView. Each inflate overload inflates the
 * layout and passes the root to bind. bind resolves the three children in order and constructs the
 * binding only once all are found; otherwise it throws with the name of the first missing ID.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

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

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardInfoSearchBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout promotionLlGroup;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardInfoSearchBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etContent, @NonNull LinearLayout promotionLlGroup,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.promotionLlGroup = promotionLlGroup;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardInfoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardInfoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-based layout params; the
    // explicit addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.promotion_card_info_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardInfoSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // id is updated before each lookup, so when a break leaves the block it holds the failing ID:
    // if promotion_ll_group is absent, id equals R.id.promotion_ll_group and tv_subtitle is never
    // searched.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.promotion_ll_group;
      LinearLayout promotionLlGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionLlGroup == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires the root to be an InterceptLinearLayout; any other root type throws
      // ClassCastException.
      return new PromotionCardInfoSearchBinding((InterceptLinearLayout) rootView, etContent,
          promotionLlGroup, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
