/*
 * Binds the promotion_card_record_display layout: an InterceptLinearLayout root holding an
 * editable content field, a subtitle TextView and a view typed as a plain View. inflate builds the
 * layout and passes its root to bind, which finds the three children by ID and returns a binding
 * only when all are present. If any is missing, bind throws a NullPointerException naming that
 * child's resource.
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

public final class PromotionCardRecordDisplayBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View vLine;

  public PromotionCardRecordDisplayBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvSubtitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvSubtitle = tvSubtitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardRecordDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardRecordDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than by the inflater, so the returned root is the
    // inflated layout itself; a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.promotion_card_record_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardRecordDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookup order is et_content, tv_subtitle, v_line; the first null ends the block and the throw
    // below reports that ID.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as a plain View, so a view of any type with this ID satisfies the lookup.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new PromotionCardRecordDisplayBinding((InterceptLinearLayout) rootView, etContent,
          tvSubtitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
