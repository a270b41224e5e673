/*
 * Gives typed access to the promotion_card_multi_question layout: a LinearLayout group and two
 * TextViews under an InterceptLinearLayout root. bind resolves the three children by id and wraps
 * them with the root. A missing child stops construction with an exception that names its id. Both
 * inflate overloads go through bind, so they apply the same checks.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

/**
 * A view binding class for the layout R.layout.promotion_card_multi_question.
 */
public final class PromotionCardMultiQuestionBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  /**
   * Found by id under the root; bind only fetches this container and adds no children to it.
   */
  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardMultiQuestionBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull LinearLayout llGroup, @NonNull TextView tvEdit, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.llGroup = llGroup;
    this.tvEdit = tvEdit;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMultiQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMultiQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_multi_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMultiQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order (ll_group, tv_edit, tv_subtitle) decides which id the error names when
      // more than one is missing.
      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new PromotionCardMultiQuestionBinding((InterceptLinearLayout) rootView, llGroup,
          tvEdit, tvSubtitle);
    }
    // Example: with ll_group present but tv_edit absent, the second lookup breaks out, id equals
    // R.id.tv_edit, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
