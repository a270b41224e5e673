/*
 * Binds the message list fragment's layout, whose root is a LinearLayout, to four required views.
 * They are a loading container, a status container, a refresh layout and the RecyclerView inside
 * the screen. The inflate methods produce the tree and pass it to bind. bind checks the ids in a
 * fixed order and either returns a fully populated object or throws for the first id it cannot
 * find.
 */
package cn.garvovia.hms.galtatix.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.message.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MsgFragmentMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Performs no validation; a binding built here directly carries whatever references it is given,
   * null or not.
   */
  public MsgFragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout loadingContainer, @NonNull FrameLayout statusContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.statusContainer = statusContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, and attachment happens through
    // addView instead. That means attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.msg_fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view just searched for. If fl_loading is found but ll_status is not, the exception
    // names ll_status.
    missingId: {
      id = R.id.fl_loading;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.ll_status;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.msg_refresh;
      // The generic return is cast at this assignment, so a view with this id of a type other than
      // SmartRefreshLayout raises ClassCastException rather than returning null.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new MsgFragmentMessageBinding((LinearLayout) rootView, loadingContainer,
          statusContainer, refreshLayout, recyclerView);
    }
    // Only runs after a break, so id is always the id of a missing view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
