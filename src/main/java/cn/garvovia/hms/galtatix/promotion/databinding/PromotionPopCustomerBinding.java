/*
 * Binds the promotion_pop_customer layout, rooted in a ConstraintLayout. It exposes a
 * RecyclerView, two text views and a close image. The ids mix a drug_ prefix for the list and the
 * text views with promotion_iv_close for the image, and bind looks them up in that order. The
 * first id not found ends the labelled block and is reported by resource name through a
 * NullPointerException; otherwise the constructor receives all four views.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionPopCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView drugRvProvider;

  @NonNull
  public final TextView drugTvConfirm;

  @NonNull
  public final TextView drugTvNoUse1;

  @NonNull
  public final ImageView ivClose;

  public PromotionPopCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView drugRvProvider, @NonNull TextView drugTvConfirm,
      @NonNull TextView drugTvNoUse1, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.drugRvProvider = drugRvProvider;
    this.drugTvConfirm = drugTvConfirm;
    this.drugTvNoUse1 = drugTvNoUse1;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionPopCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller is responsible for
    // placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionPopCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_pop_customer, parent, false);
    // attachToParent true needs a non-null parent here, since the view is added by calling addView
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionPopCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so the error path can name exactly the view that was
      // absent.
      id = R.id.drug_rv_provider;
      RecyclerView drugRvProvider = ViewBindings.findChildViewById(rootView, id);
      if (drugRvProvider == null) {
        break missingId;
      }

      id = R.id.drug_tv_confirm;
      TextView drugTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (drugTvConfirm == null) {
        break missingId;
      }

      id = R.id.drug_tv_no_use1;
      TextView drugTvNoUse1 = ViewBindings.findChildViewById(rootView, id);
      if (drugTvNoUse1 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked; a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new PromotionPopCustomerBinding((ConstraintLayout) rootView, drugRvProvider,
          drugTvConfirm, drugTvNoUse1, ivClose);
    }
    // getResourceName maps the failing id to its full resource name, and that name is appended to
    // the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
