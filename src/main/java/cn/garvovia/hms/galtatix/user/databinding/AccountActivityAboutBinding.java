/*
 * Binds the account_activity_about layout by holding direct references to its root, three
 * LinearLayout rows and five TextViews. Callers get an instance either from inflate, which builds
 * the view tree and then hands it to bind, or from bind on a tree that is already inflated. bind
 * looks up every child id in a fixed order and stops at the first one it cannot find, so an
 * instance returned by bind holds no null view.
 */
package cn.garvovia.hms.galtatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.garvovia.hms.galtatix.user.R;

public final class AccountActivityAboutBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout logLayout;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView bottomAppNameText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView subVersionText;

  @NonNull
  public final TextView versionText;

  /**
   * Stores the views exactly as given and checks none of them; bind is the path that confirms each
   * view exists before calling this constructor.
   */
  public AccountActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout logLayout, @NonNull LinearLayout scoreLayout,
      @NonNull LinearLayout updateLayout, @NonNull TextView appNameText,
      @NonNull TextView bottomAppNameText, @NonNull TextView protocolText,
      @NonNull TextView subVersionText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.logLayout = logLayout;
    this.scoreLayout = scoreLayout;
    this.updateLayout = updateLayout;
    this.appNameText = appNameText;
    this.bottomAppNameText = bottomAppNameText;
    this.protocolText = protocolText;
    this.subVersionText = subVersionText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while
    // parent can still supply layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.account_activity_about, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view that was not found. For example, if both ll_score and tv_version are
    // absent, ll_score is checked first and is the one reported.
    missingId: {
      id = R.id.ll_log;
      // findChildViewById is generic, so this assignment casts the result to LinearLayout; a view
      // of another class under this id throws ClassCastException here.
      LinearLayout logLayout = ViewBindings.findChildViewById(rootView, id);
      if (logLayout == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appNameText = ViewBindings.findChildViewById(rootView, id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_app_name;
      TextView bottomAppNameText = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppNameText == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_sub_version;
      TextView subVersionText = ViewBindings.findChildViewById(rootView, id);
      if (subVersionText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new AccountActivityAboutBinding((LinearLayout) rootView, logLayout, scoreLayout,
          updateLayout, appNameText, bottomAppNameText, protocolText, subVersionText, versionText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
