/*
 * Binds the layout_search_type layout to typed final fields. Its ConstraintLayout root holds an
 * input field, a clear icon, a right-side FrameLayout, a content LinearLayout, three text views
 * and a divider. inflate creates the tree and delegates to bind, which checks eight child IDs in
 * order. The first missing one ends binding with a NullPointerException that names it; only when
 * all eight resolve is a binding returned, with every field non-null.
 */
package cn.welvebex.hms.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvebex.hms.ui.R;

public final class LayoutSearchTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView clearImage;

  /**
   * The view with ID ll_right must be a FrameLayout, because bind assigns its lookup result to
   * this type and any other class fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rightFrameLayout;

  @NonNull
  public final LinearLayout searchContentLayout;

  @NonNull
  public final TextView kindText;

  @NonNull
  public final TextView screeningText;

  @NonNull
  public final TextView searchText;

  /**
   * Typed as a plain View, so any view class carrying v_line in the layout satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  public LayoutSearchTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputEditText, @NonNull ImageView clearImage,
      @NonNull FrameLayout rightFrameLayout, @NonNull LinearLayout searchContentLayout,
      @NonNull TextView kindText, @NonNull TextView screeningText, @NonNull TextView searchText,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.clearImage = clearImage;
    this.rightFrameLayout = rightFrameLayout;
    this.searchContentLayout = searchContentLayout;
    this.kindText = kindText;
    this.screeningText = screeningText;
    this.searchText = searchText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. A true attachToParent then
    // adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_search_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTypeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out on null. For example, with et_input and
    // iv_clear present but ll_right absent, the block exits at the third step and the message
    // names ll_right, whatever the state of the later views.
    missingId: {
      id = R.id.et_input;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.ll_right;
      FrameLayout rightFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFrameLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_content;
      LinearLayout searchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_kind;
      TextView kindText = ViewBindings.findChildViewById(rootView, id);
      if (kindText == null) {
        break missingId;
      }

      id = R.id.tv_screening;
      TextView screeningText = ViewBindings.findChildViewById(rootView, id);
      if (screeningText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      return new LayoutSearchTypeBinding((ConstraintLayout) rootView, inputEditText, clearImage,
          rightFrameLayout, searchContentLayout, kindText, screeningText, searchText, dividerLine);
    }
    // getResourceName resolves the ID against the root's resources to give a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
