/*
 * Wraps the rv_item_no_more layout, a RelativeLayout holding one text view, and exposes both.
 * inflate creates the tree and delegates to bind. bind finds the text view by ID and throws with
 * that ID's resource name if it is missing.
 */
package cn.garvovia.hms.galtatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.common.R;

public final class RvItemNoMoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView emptyContentText;

  public RvItemNoMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyContentText) {
    this.rootView = rootView;
    this.emptyContentText = emptyContentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; with attachToParent true the root is added below,
    // and the parent must then be non-null.
    View root = inflater.inflate(R.layout.rv_item_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNoMoreBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    // Only promotion_tv_empty_content is looked up, so any exception thrown after this block
    // reports that ID.
    missingId: {
      id = R.id.promotion_tv_empty_content;
      TextView emptyContentText = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though the text view was found.
      return new RvItemNoMoreBinding((RelativeLayout) rootView, emptyContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
