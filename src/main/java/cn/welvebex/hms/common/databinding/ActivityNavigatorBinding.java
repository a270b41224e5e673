/*
 * Binds the activity_navigator layout, a RelativeLayout root holding a LinearLayout of bottom tabs
 * and a FrameLayout container, to typed fields. Either inflate overload inflates the layout and
 * hands its root to bind. bind resolves both children by id and fails on the first one absent.
 */
package cn.welvebex.hms.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvebex.hms.common.R;

/**
 * 导航栏布局
 */
public final class ActivityNavigatorBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout bottomTabGroup;

    @NonNull
    public final FrameLayout navContainer;

    public ActivityNavigatorBinding(@NonNull RelativeLayout root,
                                    @NonNull LinearLayout bottomTabGroup,
                                    @NonNull FrameLayout navContainer) {
        this.root = root;
        this.bottomTabGroup = bottomTabGroup;
        this.navContainer = navContainer;
    }

    @NonNull
    public static ActivityNavigatorBinding bind(@NonNull View view) {
        // id holds the last id looked up, reported if that view is missing
        int id;
        // Lookups run in a fixed order, so the error names the first missing view. For example, if
        // the tab group is found but nav_container is not, id still holds R.id.nav_container when
        // the block is left, and the message carries that id's resource name.
        missingId:
        {
            id = R.id.nav_bottom_tab_group;
            LinearLayout bottomTabGroup = ViewBindings.findChildViewById(view, id);
            if (bottomTabGroup == null) {
                break missingId;
            }

            id = R.id.nav_container;
            FrameLayout navContainer = ViewBindings.findChildViewById(view, id);
            if (navContainer == null) {
                break missingId;
            }

            // bind expects view to be the RelativeLayout root, since any other root type fails
            // this cast.
            return new ActivityNavigatorBinding((RelativeLayout) view, bottomTabGroup, navContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here and is not attached to. addView below does
        // the attaching, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_navigator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
