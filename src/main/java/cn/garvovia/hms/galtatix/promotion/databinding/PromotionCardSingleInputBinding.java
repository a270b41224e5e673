/*
 * Binds the promotion_card_single_input layout: an InterceptLinearLayout root with an EditText and
 * two TextViews below it. inflate builds the view tree and routes it through bind, which resolves
 * et_content, promotion_tv_result and tv_subtitle in that order. Only when all three exist does it
 * construct the binding; the first missing one ends the search and is reported by resource name in
 * a NullPointerException.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardSingleInputBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView promotionTvResult;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Takes the views as given with no checks; unlike bind, it cannot report a missing child.
   */
  public PromotionCardSingleInputBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView promotionTvResult,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.promotionTvResult = promotionTvResult;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardSingleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardSingleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater produce layout parameters for the root, while attachment is
    // done separately below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_card_single_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardSingleInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches the children of rootView, not rootView itself, so the root's
      // own ID does not satisfy a lookup.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.promotion_tv_result;
      TextView promotionTvResult = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvResult == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new PromotionCardSingleInputBinding((InterceptLinearLayout) rootView, etContent,
          promotionTvResult, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
