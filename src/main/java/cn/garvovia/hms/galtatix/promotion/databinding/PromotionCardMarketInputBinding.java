/*
 * Gives typed access to the promotion_card_market_input layout: inflate loads the layout and hands
 * its root to bind, which finds an EditText and a TextView by id under that root. It returns a
 * binding that holds both with the LinearLayout root. If a child is missing, bind throws an
 * exception naming its id, so callers get either a complete binding or none.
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

import cn.garvovia.hms.galtatix.promotion.R;

/**
 * A view binding class for the layout R.layout.promotion_card_market_input.
 */
public final class PromotionCardMarketInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvPosition;

  public PromotionCardMarketInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardMarketInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardMarketInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_card_market_input, parent, false);
    if (attachToParent) {
      // The view is inflated unattached and only added here, and the parent has already been used
      // to build its layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardMarketInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new PromotionCardMarketInputBinding((LinearLayout) rootView, etContent, tvPosition);
    }
    // id still holds the last id tried, so the message names the first view in lookup order that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
