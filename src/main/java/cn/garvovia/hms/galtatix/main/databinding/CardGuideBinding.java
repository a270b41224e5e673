/*
 * Binds the guide card layout. inflate builds the views and hands the root to bind, which finds
 * the button bt_sure and the text view tv_content below that root and stores them beside the root
 * LinearLayout. A layout that lacks either ID fails inside bind, not at a later use of the field.
 */
package cn.garvovia.hms.galtatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.main.R;

public final class CardGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final TextView tvContent;

  public CardGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_guide, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. The inflate
    // call above uses parent only for layout parameters and never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is set before
    // each search, so after a break it holds the ID of the view that was missing.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CardGuideBinding((LinearLayout) rootView, btSure, tvContent);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // view, for example the tv_content entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
