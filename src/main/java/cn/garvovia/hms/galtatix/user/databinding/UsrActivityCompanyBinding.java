/*
 * Binds the usr_activity_company layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView, an included empty-state view and a ViewStub. The included view is wrapped by
 * delegating to UsrCompanyEmptyBinding.bind, so this binding nests another binding rather than
 * exposing the included view's children. refreshLayout and rootView are set from the same root in
 * bind.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UsrActivityCompanyBinding implements ViewBinding {
  @NonNull public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final UsrCompanyEmptyBinding uoCompanyEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Held as the ViewStub itself; after inflation a ViewStub removes itself from the hierarchy, so
   * this field keeps the stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub realNameStub;

  public UsrActivityCompanyBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView listView, @NonNull UsrCompanyEmptyBinding uoCompanyEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewStub realNameStub) {
    this.rootView = rootView;
    this.listView = listView;
    this.uoCompanyEmpty = uoCompanyEmpty;
    this.refreshLayout = refreshLayout;
    this.realNameStub = realNameStub;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsrActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.usr_activity_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrActivityCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.usr_list_empty;
      // The included root is checked for presence here; checks on its own children happen inside
      // UsrCompanyEmptyBinding.bind, and any exception it throws propagates unchanged out of this
      // method.
      View uoCompanyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (uoCompanyEmpty == null) {
        break missingId;
      }
      UsrCompanyEmptyBinding binduoCompanyEmpty =
          UsrCompanyEmptyBinding.bind(uoCompanyEmpty);

      // Cast after the first two lookups but before vb_real_name, so a wrong root type fails only
      // when rv_list and usr_list_empty were found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.vb_real_name;
      ViewStub realNameStub = ViewBindings.findChildViewById(rootView, id);
      if (realNameStub == null) {
        break missingId;
      }

      return new UsrActivityCompanyBinding((SmartRefreshLayout) rootView, listView,
          binduoCompanyEmpty, refreshLayout, realNameStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
