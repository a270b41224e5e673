/*
 * Wraps the promotion_card_range_date_select layout so callers get its root InterceptLinearLayout
 * and seven child views as typed final fields instead of repeated lookups. Callers create it
 * through inflate, which inflates the layout and hands the root to bind; bind can also be called
 * directly on a view inflated elsewhere. bind resolves every child by ID in a fixed order and
 * builds the binding only once all seven are found, so an instance made through bind holds no null
 * field. The class keeps no other state.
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

public final class PromotionCardRangeDateSelectBinding implements ViewBinding {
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
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Stores the given views as they are, without lookups or type checks; bind is the route that
   * verifies the layout first.
   */
  public PromotionCardRangeDateSelectBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText etEndTime, @NonNull EditText etStartTime,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llStartTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardRangeDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardRangeDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the view is added by hand below, while passing parent
    // still lets the inflater build layout parameters. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.promotion_card_range_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardRangeDateSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that
    // failed; with both time fields missing, the report names et_end_time because it is checked
    // first.
    missingId: {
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

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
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

      // The cast throws ClassCastException if the root is not an InterceptLinearLayout.
      return new PromotionCardRangeDateSelectBinding((InterceptLinearLayout) rootView, etEndTime,
          etStartTime, llEndTime, llStartTime, tvEndTime, tvStartTime, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
