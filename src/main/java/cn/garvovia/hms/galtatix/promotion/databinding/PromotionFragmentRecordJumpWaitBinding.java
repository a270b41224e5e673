/*
 * Binds the promotion_fragment_record_jump_wait layout: a RelativeLayout root with a bottom bar, a
 * list, and continue and delete text views. inflate creates the tree, and bind resolves four
 * children by id, stopping at the first absent one. The children and the cast root then go to the
 * constructor. Some ids, such as promotion_rl_bottom and rv_list, are also looked up by other
 * classes here, and field names differ from ids; for example, deleteText is read from tv_del.
 */
package cn.garvovia.hms.galtatix.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.promotion.R;

public final class PromotionFragmentRecordJumpWaitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView deleteText;

  public PromotionFragmentRecordJumpWaitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RecyclerView listView,
      @NonNull TextView continueText, @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.listView = listView;
    this.continueText = continueText;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionFragmentRecordJumpWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionFragmentRecordJumpWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.promotion_fragment_record_jump_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionFragmentRecordJumpWaitBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each search, so a break leaves it on the unresolved view. If tv_continue
    // is absent, the exception names tv_continue and tv_del is not searched.
    missingId: {
      id = R.id.promotion_rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      return new PromotionFragmentRecordJumpWaitBinding((RelativeLayout) rootView, bottomLayout,
          listView, continueText, deleteText);
    }
    // The name is resolved through the root's Resources, so the message shows the id's full
    // resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
