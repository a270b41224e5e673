/*
 * Holds the LinearLayout root of promotion_rv_item_record_title together with a plain View and a
 * TextView found inside it. inflate builds the tree and hands it to bind, which either returns a
 * complete binding or throws an exception naming the missing child.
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

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * Binding for promotion_rv_item_record_title: the LinearLayout root and the views the code looks up.
 */
public final class PromotionRvItemRecordTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed only as View, so callers get no widget-specific methods. It is found under
   * the id view.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView promotionTvDay;

  private PromotionRvItemRecordTitleBinding(@NonNull LinearLayout rootView, @NonNull View view, @NonNull TextView promotionTvDay) {
    this.rootView = rootView;
    this.view = view;
    this.promotionTvDay = promotionTvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionRvItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionRvItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is false, the root is returned unattached, but it has layout params for
    // parent when a parent is given.
    View root = inflater.inflate(R.layout.promotion_rv_item_record_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemRecordTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup. If view is found but promotion_tv_day is not, the
    // message names promotion_tv_day.
    missingId: {
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = R.id.promotion_tv_day;
      TextView promotionTvDay = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvDay == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new PromotionRvItemRecordTitleBinding((LinearLayout) rootView, view, promotionTvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
