/*
 * Binds the promotion_dialog_market_menu layout: a LinearLayout root, a Button and three
 * TextViews. The layout field is not looked up by id; bind takes it by casting the root, so it and
 * rootView are the same object. bind then finds tv_cancel, tv_del, tv_show and tv_title in that
 * order, and throws at the first one missing.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionDialogMarketMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the root itself, so it refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView title;

  public PromotionDialogMarketMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull Button cancel, @NonNull TextView delete,
      @NonNull TextView tvShow, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.cancel = cancel;
    this.delete = delete;
    this.tvShow = tvShow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDialogMarketMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionDialogMarketMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.promotion_dialog_market_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDialogMarketMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is assigned. A root that is not a LinearLayout throws
      // ClassCastException here before a single child is searched, rather than the missing-view
      // error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      // tv_cancel must be a Button (or subclass), since the assignment casts the found view to
      // that type.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both rootView and layout receive the same root reference.
      return new PromotionDialogMarketMenuBinding((LinearLayout) rootView, layout, cancel, delete,
          tvShow, title);
    }
    // id names whichever of the four lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
