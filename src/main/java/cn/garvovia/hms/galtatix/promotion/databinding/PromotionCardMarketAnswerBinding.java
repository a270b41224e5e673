/*
 * Binds the promotion_card_market_answer layout, holding an InterceptLinearLayout root, an
 * EditText, an edit TextView, a TextCountView and a subtitle TextView. The inflate overloads
 * inflate the layout and hand the root to bind. bind resolves the four children one after another
 * and builds the binding only when all are found, so no field is null once an instance exists. A
 * missing child ends bind with a NullPointerException naming that child's resource.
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
import cn.garvovia.hms.galtatix.api.view.TextCountView;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardMarketAnswerBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextCountView tvNumber;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardMarketAnswerBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvEdit, @NonNull TextCountView tvNumber,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvEdit = tvEdit;
    this.tvNumber = tvNumber;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMarketAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMarketAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation; the root joins parent through addView
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.promotion_card_market_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMarketAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // The order is et_content, tv_edit, tv_number, tv_subtitle; on a break, id holds the first ID
    // not found, so a layout lacking both tv_number and tv_subtitle reports tv_number.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_number;
      // The child is assigned as TextCountView; a view of another type under this ID fails the
      // assignment with ClassCastException.
      TextCountView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new PromotionCardMarketAnswerBinding((InterceptLinearLayout) rootView, etContent,
          tvEdit, tvNumber, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
