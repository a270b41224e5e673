/*
 * Binds the promotion_dialog_option_select layout: a LinearLayout root with an ImageView, a
 * RecyclerView, a Button and a TextView. The body field is the root itself, obtained by a cast
 * rather than an id lookup. bind resolves iv_close, rv_option_list, tv_sure and tv_title in order,
 * and fails with NullPointerException on the first that is absent.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionDialogOptionSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root to fill it.
   */
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView title;

  public PromotionDialogOptionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull LinearLayout body, @NonNull RecyclerView optionList,
      @NonNull Button sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.body = body;
    this.optionList = optionList;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDialogOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionDialogOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_dialog_option_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDialogOptionSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close is searched first, so its absence is reported even if later views are also
      // missing.
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This cast happens after iv_close is found. A non-LinearLayout root therefore raises
      // ClassCastException only once that first lookup succeeds.
      LinearLayout body = (LinearLayout) rootView;

      id = R.id.rv_option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and body are passed the same object.
      return new PromotionDialogOptionSelectBinding((LinearLayout) rootView, close, body,
          optionList, sure, title);
    }
    // id still holds the lookup that returned null when control breaks out to here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
