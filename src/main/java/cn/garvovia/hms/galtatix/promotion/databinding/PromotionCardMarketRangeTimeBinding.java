/*
 * Gives typed access to the promotion_card_market_range_time layout, whose root is an
 * InterceptLinearLayout. bind looks up nine children by id: start and end EditTexts, the
 * LinearLayouts that contain them, and five TextViews. If all are found, it returns a binding
 * holding them. Otherwise it throws at the first missing id in lookup order. The inflate overloads
 * only create and optionally attach the root before delegating to bind, so every binding, however
 * it is obtained, passes the same checks.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

/**
 * A view binding class for the layout R.layout.promotion_card_market_range_time.
 */
public final class PromotionCardMarketRangeTimeBinding implements ViewBinding {
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText etEndTime;

  @NonNull
  public final EditText etStartTime;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHintName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Takes views that are already resolved. The NonNull annotations describe the contract, but
   * nothing here checks for null, so only bind's checks keep the fields non-null.
   */
  public PromotionCardMarketRangeTimeBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etEndTime, @NonNull EditText etStartTime, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llStartTime, @NonNull TextView tvEdit, @NonNull TextView tvEndTime,
      @NonNull TextView tvHintName, @NonNull TextView tvStartTime, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.tvEdit = tvEdit;
    this.tvEndTime = tvEndTime;
    this.tvHintName = tvHintName;
    this.tvStartTime = tvStartTime;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMarketRangeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMarketRangeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_market_range_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMarketRangeTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow alphabetical id order, not screen order: et_end_time comes before
      // et_start_time, so if both are missing the end-time field is the one reported.
      id = R.id.et_end_time;
      EditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      EditText etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_hint_name;
      TextView tvHintName = ViewBindings.findChildViewById(rootView, id);
      if (tvHintName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast comes last, after all nine lookups. A root that is only a plain LinearLayout
      // would pass every lookup and then fail here with ClassCastException.
      return new PromotionCardMarketRangeTimeBinding((InterceptLinearLayout) rootView, etEndTime,
          etStartTime, llEndTime, llStartTime, tvEdit, tvEndTime, tvHintName, tvStartTime,
          tvSubtitle);
    }
    // Example: if tv_hint_name is absent, the first six lookups succeed and the seventh breaks
    // out. id still equals R.id.tv_hint_name, so its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
