/*
 * Binds the promotion_card_home_head layout: a LinearLayout root plus four text views looked up
 * under it, one of them a GradientColorTextView. The inflate overloads inflate the layout and hand
 * the root to bind. bind resolves all four children in a fixed order and only then builds the
 * binding, so a caller either gets every field set or an exception naming the first absent ID.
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
import cn.welvebex.hms.ui.view.GradientColorTextView;

public final class PromotionCardHomeHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final GradientColorTextView tvWait;

  public PromotionCardHomeHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll,
      @NonNull TextView tvMarket, @NonNull TextView tvRecord,
      @NonNull GradientColorTextView tvWait) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvMarket = tvMarket;
    this.tvRecord = tvRecord;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is left to the addView below and
    // happens only when the flag asks for it.
    View root = inflater.inflate(R.layout.promotion_card_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardHomeHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // Checks run tv_all, tv_market, tv_record, tv_wait; a break exits with id set to the first ID
    // not found, so with tv_all and tv_market present but tv_record absent, the message names
    // tv_record and tv_wait is never looked up.
    missingId: {
      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      // The lookup is assigned as GradientColorTextView; a child with this ID of another type
      // fails that assignment with ClassCastException.
      GradientColorTextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new PromotionCardHomeHeadBinding((LinearLayout) rootView, tvAll, tvMarket, tvRecord,
          tvWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
