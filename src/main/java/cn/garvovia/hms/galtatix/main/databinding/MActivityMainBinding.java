/*
 * Binds the main screen layout, whose root LinearLayout contains a TabLayout under tablayout and a
 * ViewPager2 under vp_fragment. inflate builds the tree and hands it to bind. bind looks both
 * views up by ID and returns them together with the root. If either is missing, it throws a
 * NullPointerException naming that ID.
 */
package cn.garvovia.hms.galtatix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.garvovia.hms.galtatix.main.R;

import com.google.android.material.tabs.TabLayout;

public final class MActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 vpFragment;

  public MActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tablayout,
      @NonNull ViewPager2 vpFragment) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.vpFragment = vpFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent. Attaching is a separate step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.m_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // tablayout is searched first, so if both views are absent the message names tablayout.
    missingId: {
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vp_fragment;
      ViewPager2 vpFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpFragment == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. A layout whose top view is not a LinearLayout
      // throws ClassCastException here, after both children have been found.
      return new MActivityMainBinding((LinearLayout) rootView, tablayout, vpFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
