/*
 * Binds the apps fragment layout: a root LinearLayout holding a SmartRefreshLayout, a FrameLayout,
 * a further LinearLayout and six TextViews. inflate builds the layout and hands the root to bind.
 * bind resolves each of the nine child views by ID in one pass and stores them in public final
 * fields. Because bind throws before it constructs anything when a lookup fails, every field of a
 * returned binding refers to a real view in that tree.
 */
package cn.garvovia.hms.galtatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.main.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MFragmentAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout llStatus;

  @NonNull
  public final LinearLayout mLlAppsControl;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final TextView mTvTest;

  @NonNull
  public final TextView tvBusinessRecord;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvVisit;

  /**
   * The constructor performs no checks of its own. bind is the path that guarantees each argument
   * was actually found in the layout.
   */
  public MFragmentAppsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout llStatus,
      @NonNull LinearLayout mLlAppsControl, @NonNull SmartRefreshLayout mRefresh,
      @NonNull TextView mTvTest, @NonNull TextView tvBusinessRecord, @NonNull TextView tvCompany,
      @NonNull TextView tvFlow, @NonNull TextView tvPromotion, @NonNull TextView tvVisit) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.mLlAppsControl = mLlAppsControl;
    this.mRefresh = mRefresh;
    this.mTvTest = mTvTest;
    this.tvBusinessRecord = tvBusinessRecord;
    this.tvCompany = tvCompany;
    this.tvFlow = tvFlow;
    this.tvPromotion = tvPromotion;
    this.tvVisit = tvVisit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MFragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to give the root its layout parameters. When attachToParent is true,
    // the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.m_fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MFragmentAppsBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in a fixed order and stop at the first null. For example, if tv_company
    // and tv_flow are both absent, id holds R.id.tv_company when the block is left, so only
    // tv_company appears in the message.
    missingId: {
      id = R.id.ll_status;
      FrameLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.m_ll_apps_control;
      LinearLayout mLlAppsControl = ViewBindings.findChildViewById(rootView, id);
      if (mLlAppsControl == null) {
        break missingId;
      }

      id = R.id.m_refresh;
      SmartRefreshLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.m_tv_test;
      TextView mTvTest = ViewBindings.findChildViewById(rootView, id);
      if (mTvTest == null) {
        break missingId;
      }

      id = R.id.tv_business_record;
      TextView tvBusinessRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessRecord == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_visit;
      TextView tvVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvVisit == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. The cast of the root to LinearLayout
      // is the last thing that can still fail, with ClassCastException.
      return new MFragmentAppsBinding((LinearLayout) rootView, llStatus, mLlAppsControl, mRefresh,
          mTvTest, tvBusinessRecord, tvCompany, tvFlow, tvPromotion, tvVisit);
    }
    // getResourceName maps the stored int ID back to its package:type/entry name, so the
    // NullPointerException tells which child view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
