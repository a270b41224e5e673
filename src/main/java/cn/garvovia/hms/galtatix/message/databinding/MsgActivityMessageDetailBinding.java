/*
 * Turns the message detail layout into typed view references. The inflate methods build the view
 * tree and hand its root to bind, which looks up six required descendants by id in a fixed order
 * and wraps them in one object. Its root is the SmartRefreshLayout. The first id that cannot be
 * found stops binding with a NullPointerException that names it. Instances hold only references
 * into the tree they were bound from and share no state with one another.
 */
package cn.garvovia.hms.galtatix.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.message.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MsgActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextView btAdd;

  /**
   * Held as a nested binding rather than a plain View, so the empty-state views inside it are
   * reached through this object's own fields.
   */
  @NonNull
  public final MessageViewEmptyBinding messageEmpty;

  @NonNull
  public final LinearLayout msgContent;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  /**
   * Stores the references without checking them; bind is the path that proves every argument was
   * actually found before calling this.
   */
  public MsgActivityMessageDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView btAdd, @NonNull MessageViewEmptyBinding messageEmpty,
      @NonNull LinearLayout msgContent, @NonNull TextView messageContent,
      @NonNull TextView messageTime, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.messageEmpty = messageEmpty;
    this.msgContent = msgContent;
    this.messageContent = messageContent;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: there is no parent to take layout params from and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below. Passing parent
    // still lets the inflater build layout params from it. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.msg_activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgActivityMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id holding the first missing view.
    // For example, with bt_add present and message_ll_empty absent, the error names
    // message_ll_empty even if later views are missing too.
    missingId: {
      id = R.id.bt_add;
      // findChildViewById searches the root's children and their subtrees but never matches the
      // root view itself.
      TextView btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.message_ll_empty;
      View messageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messageEmpty == null) {
        break missingId;
      }
      // If this nested bind throws, none of the remaining lookups run.
      MessageViewEmptyBinding binding_messageEmpty = MessageViewEmptyBinding.bind(messageEmpty);

      id = R.id.msg_ll_content;
      LinearLayout msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a SmartRefreshLayout; any other root type raises
      // ClassCastException here.
      return new MsgActivityMessageDetailBinding((SmartRefreshLayout) rootView, btAdd,
          binding_messageEmpty, msgContent, messageContent, messageTime, messageTitle);
    }
    // Converts the int id into its full resource name, ending in something like
    // id/tv_message_time, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
