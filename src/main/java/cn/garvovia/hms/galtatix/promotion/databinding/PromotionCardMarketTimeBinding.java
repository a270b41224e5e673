/*
 * Gives typed access to the promotion_card_market_time layout: an EditText and two TextViews under
 * an InterceptLinearLayout root. inflate creates the root, attaches it only when asked, and passes
 * it to bind, which resolves the three children by id. If any child is missing, bind throws an
 * exception naming it rather than returning a binding.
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

/**
 * A view binding class for the layout R.layout.promotion_card_market_time.
 */
public final class PromotionCardMarketTimeBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardMarketTimeBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvEdit, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvEdit = tvEdit;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMarketTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMarketTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at this point; attachToParent alone
    // decides whether the view is added.
    View root = inflater.inflate(R.layout.promotion_card_market_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMarketTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Three ids are tried in order: et_content, tv_edit, tv_subtitle. The first null breaks out
      // of the labeled block with id left at that value.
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

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null. The root must be an
      // InterceptLinearLayout or the cast throws ClassCastException.
      return new PromotionCardMarketTimeBinding((InterceptLinearLayout) rootView, etContent, tvEdit,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the resource name; for example, when only tv_edit is absent,
    // the message ends in id/tv_edit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
