/*
 * Binds the promotion_rv_item_company row: a RelativeLayout root holding one TextView for the
 * company name. Both inflate methods hand the view to bind, which requires that single child to
 * exist.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionRvItemCompanyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Stores both views; the static methods below are the usual way to obtain an instance.
   */
  public PromotionRvItemCompanyBinding(@NonNull RelativeLayout root,
      @NonNull TextView tvCompanyName) {
    this.root = root;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromotionRvItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only contributes layout params during inflation; the row is added to it only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static PromotionRvItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_rv_item_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionRvItemCompanyBinding bind(@NonNull View rootView) {
    // The view is looked up by R.id.u_company_name; with only one required child, a plain if
    // replaces the labelled block used for multi-view layouts.
    int id = R.id.u_company_name;
    TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
    if (tvCompanyName == null) {
      // getResourceName turns the numeric ID into a name of the form package:id/u_company_name for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's top view is not a RelativeLayout.
    return new PromotionRvItemCompanyBinding((RelativeLayout) rootView, tvCompanyName);
  }
}
