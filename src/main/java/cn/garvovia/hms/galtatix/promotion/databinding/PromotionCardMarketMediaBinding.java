/*
 * Gives typed access to the promotion_card_market_media layout, whose LinearLayout root holds two
 * TextViews and a SelectMediaView. inflate loads the layout and passes the root to bind, which
 * resolves the three children by id and builds the binding. If any child is absent, bind throws
 * instead of returning a partial binding. Fields are final and set once, so a binding always
 * refers to the views it was built from.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.media.SelectMediaView;
import cn.garvovia.hms.galtatix.promotion.R;

/**
 * A view binding class for the layout R.layout.promotion_card_market_media.
 */
public final class PromotionCardMarketMediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final SelectMediaView viewMedia;

  public PromotionCardMarketMediaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvPosition,
      @NonNull SelectMediaView viewMedia) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvPosition = tvPosition;
    this.viewMedia = viewMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMarketMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMarketMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for parent without
    // adding the view. The add happens in the next step, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.promotion_card_market_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMarketMediaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: tv_content, tv_position, view_media. Each break skips the rest
    // of the lookups and the construction, jumping to the error path with id set to the one that
    // failed.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.view_media;
      SelectMediaView viewMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewMedia == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a root of
      // another type throws ClassCastException here.
      return new PromotionCardMarketMediaBinding((LinearLayout) rootView, tvContent, tvPosition,
          viewMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
