/*
 * Binds the layout_search_history layout, a LinearLayout root with a FlexboxLayout, a delete icon
 * and three text views, to typed final fields. bind looks up five children by ID and exposes the
 * root twice, as rootView and as containerLayout. Any missing child stops binding and raises a
 * NullPointerException naming that child's ID.
 */
package cn.welvebex.hms.ui.databinding;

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

import cn.welvebex.hms.ui.R;

import com.google.android.flexbox.FlexboxLayout;

public final class LayoutSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout historyFlexLayout;

  @NonNull
  public final ImageView deleteHistoryImage;

  /**
   * When built through bind, this is the same object as rootView, so changes made through either
   * field affect the same view.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView deleteAllText;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor does not check that containerLayout and rootView match; only bind ties them
   * together.
   */
  public LayoutSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout historyFlexLayout, @NonNull ImageView deleteHistoryImage,
      @NonNull LinearLayout containerLayout, @NonNull TextView deleteAllText,
      @NonNull TextView finishText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.historyFlexLayout = historyFlexLayout;
    this.deleteHistoryImage = deleteHistoryImage;
    this.containerLayout = containerLayout;
    this.deleteAllText = deleteAllText;
    this.finishText = finishText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take the parent's layout params;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // Lookups run fl_search_history, iv_delete_history, tv_delete_all, tv_finish, then tv_title.
    // If tv_finish and tv_title are both missing, only tv_finish is reported.
    missingId: {
      id = R.id.fl_search_history;
      FlexboxLayout historyFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyFlexLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      ImageView deleteHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryImage == null) {
        break missingId;
      }

      // The container is the root layout itself.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // The container step performs no lookup and cannot fail, so id still holds iv_delete_history
      // here and is overwritten before the next check.
      id = R.id.tv_delete_all;
      TextView deleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutSearchHistoryBinding((LinearLayout) rootView, historyFlexLayout,
          deleteHistoryImage, containerLayout, deleteAllText, finishText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
