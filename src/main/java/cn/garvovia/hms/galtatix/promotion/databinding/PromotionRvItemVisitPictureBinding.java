/*
 * Binds promotion_rv_item_visit_picture: a ConstraintLayout root holding a RecyclerView and three
 * TextViews for a picture count, a required marker and a title. Both inflate overloads produce the
 * tree and delegate to bind, which resolves the four ids in field order. It builds the binding
 * only when all four are present and otherwise throws an exception naming the first missing one.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binds layout promotion_rv_item_visit_picture.
 */
public final class PromotionRvItemVisitPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is bound. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView promotionRvPicture;

  /**
   * picCountText is found under promotion_tv_pic_count.
   */
  @NonNull
  public final TextView picCountText;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvTitle;

  private PromotionRvItemVisitPictureBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView promotionRvPicture, @NonNull TextView picCountText, @NonNull TextView tvRequired, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.promotionRvPicture = promotionRvPicture;
    this.picCountText = picCountText;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemVisitPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemVisitPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout params. The addView below
    // performs the attach and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_rv_item_visit_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemVisitPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break reports exactly the one that failed.
    // With promotion_tv_pic_count missing, the required and title lookups are skipped and the
    // message names promotion_tv_pic_count.
    missingId: {
      id = R.id.promotion_rv_picture;
      RecyclerView promotionRvPicture = ViewBindings.findChildViewById(rootView, id);
      if (promotionRvPicture == null) {
        break missingId;
      }

      id = R.id.promotion_tv_pic_count;
      TextView picCountText = ViewBindings.findChildViewById(rootView, id);
      if (picCountText == null) {
        break missingId;
      }

      id = R.id.promotion_tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.promotion_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found. The cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new PromotionRvItemVisitPictureBinding((ConstraintLayout) rootView, promotionRvPicture, picCountText, tvRequired, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
