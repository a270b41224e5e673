/*
 * Gives typed references to the three ImageViews of the image item layout under its
 * ConstraintLayout root. Both inflate variants end in bind, which fails on the first missing view.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binds layout promotion_rv_item_img.
 */
public final class PromotionRvItemImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uIvImage;

  @NonNull
  public final ImageView uIvAdd;

  @NonNull
  public final ImageView uIvDel;

  private PromotionRvItemImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView uIvImage, @NonNull ImageView uIvAdd, @NonNull ImageView uIvDel) {
    this.rootView = rootView;
    this.uIvImage = uIvImage;
    this.uIvAdd = uIvAdd;
    this.uIvDel = uIvDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand after an unattached inflate, so bind receives the item root rather than the
    // parent.
    View root = inflater.inflate(R.layout.promotion_rv_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemImgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A missing u_iv_add, for example, breaks out with id still set to
    // R.id.u_iv_add, and the exception names that resource.
    missingId: {
      id = R.id.u_iv_image;
      ImageView uIvImage = ViewBindings.findChildViewById(rootView, id);
      if (uIvImage == null) {
        break missingId;
      }

      id = R.id.u_iv_add;
      ImageView uIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (uIvAdd == null) {
        break missingId;
      }

      id = R.id.u_iv_del;
      ImageView uIvDel = ViewBindings.findChildViewById(rootView, id);
      if (uIvDel == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout for the
      // cast.
      return new PromotionRvItemImgBinding((ConstraintLayout) rootView, uIvImage, uIvAdd, uIvDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
