// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (library not served):
// keeps track of the players that are set up and releases them all on request.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();

    public static void register(StandardGSYVideoPlayer player) {
        PLAYERS.add(new WeakReference<>(player));
    }

    /**
     * Stops every player and frees its media resources.
     */
    public static void releaseAllVideos() {
        for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
            StandardGSYVideoPlayer player = ref.get();
            if (player != null) {
                player.release();
            }
        }
        PLAYERS.clear();
    }
}
