/*
 * Binds the message list layout, whose root is a SwipeRefreshLayout holding an included layout
 * under msg_empty and a RecyclerView under rv_list. bind finds the include and wraps it in a
 * nested MessageViewEmptyBinding, then finds the list. Callers reach the included layout through
 * msgEmpty and the list through rvList.
 */
package cn.garvovia.hms.galtatix.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.message.R;

public final class MessageActivityMessageListBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * The included layout is kept as its own binding rather than as a View, so its root is reached
   * through msgEmpty.getRoot().
   */
  @NonNull
  public final MessageViewEmptyBinding msgEmpty;

  @NonNull
  public final RecyclerView rvList;

  public MessageActivityMessageListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MessageViewEmptyBinding msgEmpty, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.msgEmpty = msgEmpty;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_empty;
      // The include is fetched as a plain View, because the next step builds its binding from it
      // instead of storing it directly.
      View msgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (msgEmpty == null) {
        break missingId;
      }
      // This nested bind runs before rv_list is searched. An include root that is not a
      // LinearLayout therefore fails here, with ClassCastException, before the list is checked.
      MessageViewEmptyBinding binding_msgEmpty = MessageViewEmptyBinding.bind(msgEmpty);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to SwipeRefreshLayout only after both children have been found.
      return new MessageActivityMessageListBinding((SwipeRefreshLayout) rootView, binding_msgEmpty,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
