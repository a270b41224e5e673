/*
 * Binds the area-select card, whose root is an InterceptLinearLayout holding an EditText for
 * content and a TextView subtitle. inflate passes the inflated root to bind. bind finds et_content
 * and then tv_subtitle beneath the root and throws naming the first one absent. Only when both
 * exist is the root cast and the binding built with its three final fields.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.api.view.InterceptLinearLayout;
import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionCardAreaSelectBinding implements ViewBinding {
  /**
   * Typed as InterceptLinearLayout, and getRoot narrows ViewBinding's return type to match, so
   * callers need no cast to reach it.
   */
  @NonNull
  public final InterceptLinearLayout rootView;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final TextView subtitleText;

  public PromotionCardAreaSelectBinding(@NonNull InterceptLinearLayout rootView,
      @NonNull EditText contentEditText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentEditText = contentEditText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public InterceptLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionCardAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionCardAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned because attachToRoot is false; a true attachToParent adds it
    // to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.promotion_card_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionCardAreaSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id and is reported below.
    int id;
    missingId: {
      // These ids have no promotion_ prefix, so the names used here must match the layout's ids
      // exactly; a renamed id surfaces as the exception below.
      id = R.id.et_content;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException, but only after both children were found.
      return new PromotionCardAreaSelectBinding((InterceptLinearLayout) rootView, contentEditText,
          subtitleText);
    }
    // Converts the last id tried into its package:id/entry name; with et_content absent, the
    // message ends in id/et_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
