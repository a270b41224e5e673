/*
 * Binds the activity_video layout, a LinearLayout root holding a StandardGSYVideoPlayer and a
 * title line view, to typed fields. Inflating goes through bind, which finds both children by id
 * and throws a NullPointerException naming the first id it cannot find.
 */
package cn.welvebex.hms.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.welvebex.hms.common.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放页面布局
 */
public final class ActivityVideoBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final StandardGSYVideoPlayer player;

    /**
     * Declared as a plain View, so any view class carrying video_title_line is accepted.
     */
    @NonNull
    public final View videoTitleLine;

    public ActivityVideoBinding(@NonNull LinearLayout root,
                                @NonNull StandardGSYVideoPlayer player,
                                @NonNull View titleLine) {
        this.root = root;
        this.player = player;
        this.videoTitleLine = titleLine;
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view) {
        // id holds the last id looked up, reported if that view is missing
        int id;
        missingId:
        {
            id = R.id.video;
            // findChildViewById is generic, so the cast to StandardGSYVideoPlayer happens at this
            // assignment. A view with id video of some other class throws ClassCastException
            // instead of taking the missing-view path.
            StandardGSYVideoPlayer player = ViewBindings.findChildViewById(view, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.video_title_line;
            View titleLine = ViewBindings.findChildViewById(view, id);
            if (titleLine == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. The constructor's titleLine argument is
            // stored as videoTitleLine.
            return new ActivityVideoBinding((LinearLayout) view, player, titleLine);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, because the inflater itself
        // never attaches here.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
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
