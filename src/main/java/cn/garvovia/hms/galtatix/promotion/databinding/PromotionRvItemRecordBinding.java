/*
 * Gives typed access to the views of promotion_rv_item_record: a ConstraintLayout root holding an
 * inner card ConstraintLayout, six TextViews and one ImageView. Both inflate overloads lead into
 * bind, which looks the eight children up one after another. The binding is constructed only when
 * every child is present, so each public field is final and non-null and stays tied to the single
 * view tree it was built from.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binds layout promotion_rv_item_record.
 */
public final class PromotionRvItemRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a second ConstraintLayout, separate from rootView, found under promotion_cl_card.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView clockInAtText;

  @NonNull
  public final TextView visitTypesText;

  @NonNull
  public final TextView remarksText;

  @NonNull
  public final ImageView promotionIvSelect;

  private PromotionRvItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardLayout, @NonNull TextView statusText, @NonNull TextView addressText, @NonNull TextView nameText, @NonNull TextView clockInAtText, @NonNull TextView visitTypesText, @NonNull TextView remarksText, @NonNull ImageView promotionIvSelect) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.statusText = statusText;
    this.addressText = addressText;
    this.nameText = nameText;
    this.clockInAtText = clockInAtText;
    this.visitTypesText = visitTypesText;
    this.remarksText = remarksText;
    this.promotionIvSelect = promotionIvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create the root's layout params. The root joins parent solely through
    // the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_rv_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absence, and id still holds that view's id.
    // For example, with promotion_tv_name missing, the message names promotion_tv_name and the
    // clock-in, visit-type, remarks and select lookups never run.
    missingId: {
      id = R.id.promotion_cl_card;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.promotion_tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_clock_in_at;
      TextView clockInAtText = ViewBindings.findChildViewById(rootView, id);
      if (clockInAtText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_visit_types;
      TextView visitTypesText = ViewBindings.findChildViewById(rootView, id);
      if (visitTypesText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_remarks;
      TextView remarksText = ViewBindings.findChildViewById(rootView, id);
      if (remarksText == null) {
        break missingId;
      }

      id = R.id.promotion_iv_select;
      ImageView promotionIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (promotionIvSelect == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned non-null. The cast throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new PromotionRvItemRecordBinding((ConstraintLayout) rootView, cardLayout, statusText, addressText, nameText, clockInAtText, visitTypesText, remarksText, promotionIvSelect);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
