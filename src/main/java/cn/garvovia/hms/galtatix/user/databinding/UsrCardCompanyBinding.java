/*
 * Binds a company card, a LinearLayout holding a selection ImageView and a company-name TextView.
 * inflate builds it from R.layout.usr_card_company and hands the root to bind. bind looks up
 * iv_select and then tv_company_name, and throws naming the first one it cannot find. Taking an
 * existing view in bind lets a card that is already inflated be wrapped without being inflated
 * again.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class UsrCardCompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCompanyName;

  public UsrCardCompanyBinding(@NonNull LinearLayout root, @NonNull ImageView ivSelect,
      @NonNull TextView tvCompanyName) {
    this.root = root;
    this.ivSelect = ivSelect;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsrCardCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrCardCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that container. It is attached only through
    // the addView below, when requested.
    View root = inflater.inflate(R.layout.usr_card_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrCardCompanyBinding bind(@NonNull View rootView) {
    // id is kept outside the block so that, after a break, it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // This lookup is reached only if iv_select was found. A layout missing both views reports
      // iv_select alone.
      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The cast requires the card's root element to be a LinearLayout.
      return new UsrCardCompanyBinding((LinearLayout) rootView, ivSelect, tvCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
