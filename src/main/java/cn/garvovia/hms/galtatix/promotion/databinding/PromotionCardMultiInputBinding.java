/*
 * Gives typed access to the promotion_card_multi_input layout: an EditText, a TextCountView and a
 * subtitle TextView under an InterceptLinearLayout root. inflate creates the root and hands it to
 * bind, which resolves each child by id in a fixed order. bind returns a binding only when every
 * child exists; otherwise it throws, naming the first missing id.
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

/**
 * A view binding class for the layout R.layout.promotion_card_multi_input.
 */
public final class PromotionCardMultiInputBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Assigning the generic result of findChildViewById to this type inserts a cast, so a view with
   * the tv_number id but a different class fails with ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  public final TextCountView tvNumber;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardMultiInputBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextCountView tvNumber, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvNumber = tvNumber;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMultiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMultiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted here only for layout params; the view is attached separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_card_multi_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMultiInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextCountView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed, and the root is cast last.
      return new PromotionCardMultiInputBinding((InterceptLinearLayout) rootView, etContent,
          tvNumber, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
