/*
 * Binds the promotion_card_single_question layout: an InterceptLinearLayout root containing a
 * RadioGroup and two TextViews. inflate creates the layout and passes the root to bind, which
 * resolves rb_group, tv_edit and tv_subtitle in turn. The binding is built only when all three are
 * found; otherwise the first missing ID is named in a thrown NullPointerException.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardSingleQuestionBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSubtitle;

  public PromotionCardSingleQuestionBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull RadioGroup rbGroup, @NonNull TextView tvEdit, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.rbGroup = rbGroup;
    this.tvEdit = tvEdit;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardSingleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardSingleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when the flag is true the root is added to parent here, so a
    // null parent with true throws.
    View root = inflater.inflate(R.layout.promotion_card_single_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardSingleQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // rb_group is tried first, so a layout missing every child reports rb_group.
    missingId: {
      id = R.id.rb_group;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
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

      // The root must be an InterceptLinearLayout or the cast throws ClassCastException.
      return new PromotionCardSingleQuestionBinding((InterceptLinearLayout) rootView, rbGroup, tvEdit,
          tvSubtitle);
    }
    // Reached only through a break; getResourceName maps the stored id to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
