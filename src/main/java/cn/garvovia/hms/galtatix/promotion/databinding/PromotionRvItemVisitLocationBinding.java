/*
 * Wraps the ConstraintLayout root of promotion_rv_item_visit_location with a TextView and an
 * ImageView. Each inflate path leads to bind, which looks up promotion_tv_location and then
 * iv_refresh. It builds the binding only if both exist and otherwise throws, naming whichever id
 * was missing first.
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
 * Binds layout promotion_rv_item_visit_location.
 */
public final class PromotionRvItemVisitLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is found under promotion_tv_location.
   */
  @NonNull
  public final TextView locationText;

  /**
   * This is an ImageView found under iv_refresh. Nothing here sets a listener on it.
   */
  @NonNull
  public final ImageView refreshButton;

  private PromotionRvItemVisitLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView locationText, @NonNull ImageView refreshButton) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemVisitLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemVisitLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, since the inflater is told not to attach. Attachment is
    // done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.promotion_rv_item_visit_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemVisitLocationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup. If promotion_tv_location is missing, iv_refresh is
    // never searched for and the message names promotion_tv_location.
    missingId: {
      id = R.id.promotion_tv_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new PromotionRvItemVisitLocationBinding((ConstraintLayout) rootView, locationText, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
