/*
 * Gives typed access to the promotion_card_media_select layout, whose InterceptLinearLayout root
 * is exposed twice: as rootView and as layout. bind casts the root first, then finds a count
 * TextView, a subtitle TextView and a SelectMediaView by id. If all three are found, it builds the
 * binding. Otherwise it throws, naming the missing id. The inflate overloads only produce the root
 * and pass it to bind.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.api.view.media.SelectMediaView;
import cn.garvovia.hms.galtatix.promotion.R;

/**
 * A view binding class for the layout R.layout.promotion_card_media_select.
 */
public final class PromotionCardMediaSelectBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the root twice, so changes through either
   * field act on one view.
   */
  @NonNull
  public final InterceptLinearLayout layout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final SelectMediaView viewMedia;

  public PromotionCardMediaSelectBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull InterceptLinearLayout layout, @NonNull TextView tvNum, @NonNull TextView tvSubtitle,
      @NonNull SelectMediaView viewMedia) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvNum = tvNum;
    this.tvSubtitle = tvSubtitle;
    this.viewMedia = viewMedia;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_media_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMediaSelectBinding bind(@NonNull View rootView) {
    int id;
    // The cast runs before any lookup, so a root that is not an InterceptLinearLayout throws
    // ClassCastException even when children are also missing.
    missingId: {
      // The root view is also exposed as the layout field.
      InterceptLinearLayout layout = (InterceptLinearLayout) rootView;

      // layout needs no id lookup, so only tv_num, tv_subtitle and view_media can send control to
      // the error path, in that order.
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.view_media;
      SelectMediaView viewMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewMedia == null) {
        break missingId;
      }

      return new PromotionCardMediaSelectBinding(layout, layout, tvNum, tvSubtitle, viewMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
