/*
 * Binds the activity_base layout, a LinearLayout root holding a title FrameLayout and a body
 * FrameLayout, to typed fields. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up both children by id and throws a NullPointerException naming the first one
 * it cannot find.
 */
package cn.welvebex.hms.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvebex.hms.common.R;

public final class ActivityBaseBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout body;

    @NonNull
    public final FrameLayout title;

    public ActivityBaseBinding(@NonNull LinearLayout root,
                               @NonNull FrameLayout body,
                               @NonNull FrameLayout title) {
        this.root = root;
        this.body = body;
        this.title = title;
    }

    /**
     * The labeled block lets each failed lookup jump straight to the error path. A successful run
     * leaves through the return inside the block, so the throw runs only when a view is missing.
     * The view passed in must itself be a LinearLayout, or the cast on return fails.
     */
    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view) {
        // id holds the last id looked up, reported if that view is missing
        int id;
        missingId:
        {
            id = R.id.base_body;
            FrameLayout body = ViewBindings.findChildViewById(view, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.base_title;
            FrameLayout title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityBaseBinding((LinearLayout) view, body, title);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params without
        // adding the view. Attaching is done by hand below, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
